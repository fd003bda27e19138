/*
 * Posts JSON over one shared OkHttp client and reports the outcome on the main thread. The call
 * runs asynchronously, and both the failure path and the response path post through a main-looper
 * Handler, so callbacks may touch views.
 */
package com.ixdevo.youyou.utils

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class OkHttpUtils private constructor() {
    interface HttpCallBack {
        fun onError(s: String?)
        fun onSuccess(data: JSONObject)
    }

    private val client = OkHttpClient()

    fun postJson(url: String, json: String, callBack: HttpCallBack) {
        val request = Request.Builder().url(url).post(json.toRequestBody("application/json".toMediaType())).build()
        val main = Handler(Looper.getMainLooper())
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callBack.onError(e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                // Reads the whole body as text and closes the response before parsing.
                val body = response.use { it.body!!.string() }
                // Success needs a 2xx code and a body that parses as a JSON object. A 500 with
                // valid JSON, or a 200 with "not json", gives null, and onError then gets "code
                // body".
                val data = runCatching { JSONObject(body) }.getOrNull()?.takeIf { response.isSuccessful }
                main.post { if (data != null) callBack.onSuccess(data) else callBack.onError("${response.code} $body") }
            }
        })
    }

    companion object {
        private val instance = OkHttpUtils()
        fun getInstance() = instance
    }
}
