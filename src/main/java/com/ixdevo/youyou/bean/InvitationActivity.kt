/*
 * Screen adding nothing to BaseActivity; tapping the second banner item opens it.
 */
package com.ixdevo.youyou.bean

import com.ixdevo.youyou.base.BaseActivity

class InvitationActivity : BaseActivity()
