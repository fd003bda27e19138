/*
 * Screen adding nothing to BaseActivity; tapping the first banner item opens it.
 */
package com.ixdevo.youyou.ui.activity

import com.ixdevo.youyou.base.BaseActivity

class GuidanceActivity : BaseActivity()
