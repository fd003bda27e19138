/*
 * Declares only an empty nested DataBean type with no fields.
 */
package com.ixdevo.youyou.bean

class DeskClipBean {
    class DataBean
}
