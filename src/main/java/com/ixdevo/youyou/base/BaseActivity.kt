/*
 * Activity base that binds SaveUtil's preferences in onCreate, so subclasses may use SaveUtil once
 * super.onCreate returns.
 */
package com.ixdevo.youyou.base

import android.app.Activity
import android.os.Bundle
import com.ixdevo.youyou.utils.SaveUtil

open class BaseActivity : Activity() {
    var isMember = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SaveUtil.init(this)
    }
}
