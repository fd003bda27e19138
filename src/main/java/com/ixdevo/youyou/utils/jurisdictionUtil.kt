/*
 * Checks the camera and microphone permissions, requests only the missing ones under request code
 * 1, and returns true only when none were missing.
 */
package com.ixdevo.youyou.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager

object jurisdictionUtil {
    fun getAll(activity: Activity?): Boolean {
        val missing = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).filter { activity!!.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isNotEmpty()) activity!!.requestPermissions(missing.toTypedArray(), 1)
        return missing.isEmpty()
    }
}
