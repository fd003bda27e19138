/*
 * Attaches a click action to a view, and does nothing when the view is null.
 */
package com.ixdevo.youyou.utils

import android.view.View

fun click(view: View?, action: () -> Unit) {
    view?.setOnClickListener { action() }
}
