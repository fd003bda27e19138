/*
 * Passes debug messages straight through to Android's Log.d.
 */
package com.ixdevo.youyou.utils

import android.util.Log

object Logger {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
