/*
 * Splits a list into consecutive subList views of at most chunkSize elements; 10 items with size 4
 * give [0,4), [4,8) and [8,10).
 */
package com.syvetor.drama.util

class ListUtils {
    companion object {
        fun <T> chunk(list: List<T>, chunkSize: Int): List<List<T>> {
            val total = list.size
            // Ceiling division; chunkSize must be positive, because 0 throws ArithmeticException
            // here.
            val partCount = (total + chunkSize - 1) / chunkSize
            val partitions = ArrayList<List<T>>(partCount)
            for (i in 0 until partCount) {
                val start = i * chunkSize
                val end = if ((i + 1) * chunkSize >= total) total else (i + 1) * chunkSize
                partitions.add(list.subList(start, end))
            }
            return partitions
        }
    }
}
