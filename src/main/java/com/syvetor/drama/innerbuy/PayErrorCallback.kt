/*
 * Turns the purchase service's JSON error reply into a single message string for the caller's
 * error callback.
 */
package com.syvetor.drama.innerbuy

import com.syvetor.vipgift.StringDecoder

import org.json.JSONObject

import unnamed.Callback

class PayErrorCallback(
    private val onError: Callback<String>,
) : Callback<JSONObject?>() {
    override fun onResult(json: JSONObject?) {
        // A present object yields its decoded-key field, which `optString` gives as empty if that
        // field is absent. A null reply sends a decoded fallback text instead.
        if (json != null) {

            val errorMessage = json.optString(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                )
            )
            onError.onResult(errorMessage)
        } else {
            onError.onResult(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                )
            )
        }
    }
}
