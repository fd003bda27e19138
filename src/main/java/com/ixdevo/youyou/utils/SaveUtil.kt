/*
 * Keeps app settings and counters in the private "youyou" preferences file. init must run before
 * every other call, because the lateinit field is otherwise unset and any access throws. Writes
 * use apply, so they reach disk in the background but read back at once.
 */
package com.ixdevo.youyou.utils

import android.content.Context
import android.content.SharedPreferences

object SaveUtil {
    private lateinit var sp: SharedPreferences

    fun init(context: Context) {
        sp = context.getSharedPreferences("youyou", Context.MODE_PRIVATE)
    }

    fun getToken(): String = sp.getString("token", "")!!
    fun getPopup() = sp.getInt("popup", 0)
    fun setPopup(popup: Int) = put("popup", popup)
    fun getTaiBen() = sp.getInt("taiBen", 0)
    fun setTaiBen(count: Int) = put("taiBen", count)
    fun setVideo(video: Int) = put("video", video)
    fun setDelayTime(seconds: Int) = put("delayTime", seconds)
    fun getLockContinue() = sp.getBoolean("lockContinue", false)

    private fun put(key: String, value: Int) = sp.edit().putInt(key, value).apply()
}
