// Stand-in for the banner library: a Banner shows every item of its adapter in a row and reports a tap.
package com.youth.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.youth.banner.indicator.CircleIndicator

abstract class BannerAdapter<T>(val datas: List<T>) {
    abstract fun onCreateView(parent: ViewGroup, position: Int): View
}

class Banner(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun interface OnBannerListener {
        fun OnBannerClick(data: Any?, position: Int)
    }

    var adapter: BannerAdapter<*>? = null
        private set
    private var listener: OnBannerListener? = null

    /**
     * The owner is ignored here; the library ties auto-play to its lifecycle.
     */
    fun addBannerLifecycleObserver(owner: Any?) = this

    fun setIndicator(indicator: CircleIndicator) = this

    fun setOnBannerListener(listener: OnBannerListener) = apply { this.listener = listener }

    fun setAdapter(adapter: BannerAdapter<*>) = apply {
        this.adapter = adapter
        removeAllViews()
        // All items become children at once; the library pages them instead.
        adapter.datas.forEachIndexed { position, data ->
            addView(adapter.onCreateView(this, position).apply { setOnClickListener { listener?.OnBannerClick(data, position) } })
        }
    }
}
