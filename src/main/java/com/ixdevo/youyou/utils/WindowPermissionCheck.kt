/*
 * Returns true if overlays may be drawn; otherwise it opens the system overlay-permission settings
 * screen and returns false.
 */
package com.ixdevo.youyou.utils

import android.app.Activity
import android.content.Intent
import android.provider.Settings

object WindowPermissionCheck {
    fun checkPermission(activity: Activity?): Boolean {
        if (Settings.canDrawOverlays(activity)) return true
        activity!!.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
        return false
    }
}
