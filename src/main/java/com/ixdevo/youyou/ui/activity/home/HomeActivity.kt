/*
 * Hosts Home1Fragment as the whole content, swapped in synchronously with commitNow so its views
 * exist once onCreate returns.
 */
package com.ixdevo.youyou.ui.activity.home

import android.os.Bundle
import com.ixdevo.youyou.base.BaseActivity

class HomeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentManager.beginTransaction().replace(android.R.id.content, Home1Fragment.newInstance()).commitNow()
    }
}
