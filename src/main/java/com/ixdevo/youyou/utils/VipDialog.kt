/*
 * List dialog with one fixed row, built fluently: builder() sets that row and the listener setter
 * returns this for chaining.
 */
package com.ixdevo.youyou.utils

import android.app.Activity
import d.r.a.f.c.ListDialog

class VipDialog(activity: Activity) : ListDialog(activity) {
    interface OnClickItemListener : ListDialog.OnItemClickListener

    fun builder() = apply { setItems(listOf("开通会员")) }

    fun setOnClickItemListener(listener: OnClickItemListener) = apply { setOnItemClickListener(listener) }
}
