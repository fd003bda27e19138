package com.ixdevo.youyou.utils

import android.app.Activity
import d.r.a.f.c.g_2

class VipDialog(activity: Activity) : g_2(activity) {
    interface OnClickItemListener : g_2.a

    fun builder() = apply { b(listOf("开通会员")) }

    fun setOnClickItemListener(listener: OnClickItemListener) = apply { d(listener) }

    fun show() = e()
}
