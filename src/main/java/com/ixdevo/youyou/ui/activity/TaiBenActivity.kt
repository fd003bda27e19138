/*
 * Counts each creation in the stored taiBen value, after super.onCreate has bound SaveUtil's
 * preferences.
 */
package com.ixdevo.youyou.ui.activity

import android.os.Bundle
import com.ixdevo.youyou.base.BaseActivity
import com.ixdevo.youyou.utils.SaveUtil

class TaiBenActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SaveUtil.setTaiBen(SaveUtil.getTaiBen() + 1)
    }
}
