/*
 * Mirrors the banner reply's JSON: an invite flag plus a list of content strings.
 */
package com.ixdevo.youyou.bean

class BannerBean(val data: DataBeanX?) {
    class DataBeanX(val banner_invite: Int, val data: List<DataBean>?) {
        class DataBean(val content: String)
    }
}
