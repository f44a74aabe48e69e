/*
 * Turns the purchase service's JSON result into a status string and chooses whether the success or
 * the error callback receives it.
 */
package com.syvetor.drama.innerbuy

import com.syvetor.vipgift.StringDecoder

import org.json.JSONObject

import unnamed.Callback

class PayResultCallback(
    private val onError: Callback<String>,
    private val onSuccess: Callback<String>,
) : Callback<JSONObject?>() {
    override fun onResult(json: JSONObject?) {
        // Any non-null object counts as success, whatever its contents, and passes its decoded-key
        // field onward. Only a null reply reaches the error callback.
        if (json != null) {

            val orderStatus = json.optString(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                )
            )
            onSuccess.onResult(orderStatus)
        } else {
            onError.onResult(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                )
            )
        }
    }
}
