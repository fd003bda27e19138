/*
 * Fragment base that inflates layoutId() without attaching it to the container. Once the view
 * exists, it calls initView, initData and start in that order, so later hooks can rely on views
 * set up by earlier ones.
 */
package com.ixdevo.youyou.base

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseViewModelFragment<VM : Any> : Fragment() {
    abstract fun layoutId(): Int
    abstract fun providerVMClass(): Class<VM>?
    abstract fun initView()
    abstract fun initData()
    abstract fun start()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fragments call this again whenever their view is recreated, so all three hooks may run
        // more than once per fragment.
        initView()
        initData()
        start()
    }
}
