/*
 * Sets up a home-screen fragment that fills a banner carousel from a server response and gates two
 * TaiBenActivity entry points behind membership, a local popup counter and permission checks. It
 * also offers dialogs for picking a video quality and a countdown, and listens for the screen
 * turning off. initView starts the banner request and wires the click handlers. initData registers
 * the receiver that onDestroyView removes, so the two must run as a pair. Choices are written
 * through SaveUtil rather than kept in the fragment, and banner click handling depends on the
 * order items are appended to bannerList.
 */
package com.ixdevo.youyou.ui.activity.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.PopupWindow
import com.ixdevo.youyou.R
import com.ixdevo.youyou.base.BaseActivity
import com.ixdevo.youyou.base.BaseViewModelFragment
import com.ixdevo.youyou.bean.BannerBean
import com.ixdevo.youyou.bean.DeskClipBean
import com.ixdevo.youyou.bean.InvitationActivity
import com.ixdevo.youyou.http.mvvm.view_model.TestViewModel
import com.ixdevo.youyou.ui.activity.GuidanceActivity
import com.ixdevo.youyou.ui.activity.TaiBenActivity
import com.ixdevo.youyou.ui.activity.VipActivity
import com.ixdevo.youyou.utils.Logger
import com.ixdevo.youyou.utils.OkHttpUtils
import com.ixdevo.youyou.utils.SaveUtil
import com.ixdevo.youyou.utils.VipDialog
import com.ixdevo.youyou.utils.WindowPermissionCheck
import com.ixdevo.youyou.utils.click
import com.ixdevo.youyou.utils.jurisdictionUtil
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.google.gson.Gson
import d.r.a.c.Api
import d.r.a.f.b.c_2
import d.r.a.f.b.ImageAdapter
import d.r.a.f.b.FolderAdapter
import d.r.a.f.c.ListDialog
import org.json.JSONObject
import java.util.ArrayList
import d.m.a.a as Bus

/**
 * The view model class is supplied through providerVMClass, and the layout through layoutId.
 */
class Home1Fragment : BaseViewModelFragment<TestViewModel>() {
    private var mAdapter: c_2 = c_2()
    private var list: MutableList<DeskClipBean.DataBean> = ArrayList()
    private var bottomPopup: PopupWindow? = null
    private var bottomView: View? = null
    private var folderAdapter: FolderAdapter = FolderAdapter()
    private var folderPopup: PopupWindow? = null
    private var folderView: View? = null
    private var popHeight = 0
    private var popWidth = 0
    private var taiBenPopup: PopupWindow? = null
    private var taiBenView: View? = null

    //banner
    private var num = 0
    /**
     * Holds both drawable resource ids (Int) and image URL strings, so ImageAdapter receives mixed
     * element types. Index 0 is always the guide drawable, and the click listeners rely on that.
     */
    private var bannerList: MutableList<Any> = ArrayList()
    override fun layoutId(): Int {
        return R.layout.fragment_home1
    }

    override fun providerVMClass(): Class<TestViewModel>? {
        return TestViewModel::class.java
    }

    /**
     * The guide image is added before the request, so every outcome shows at least one slide. Each
     * branch rebuilds the same Banner setup, and only the success branch can add the invite slide.
     */
    private fun initBanner() {
        bannerList.add(R.drawable.banner_guide)
        val json = JSONObject()
        // The token is sent in the JSON body rather than as a header. The log line on the next
        // line masks it.
        json.put("token", SaveUtil.getToken())
        Logger.d("test", "initBanner json:<token hidden>")
        OkHttpUtils.getInstance().postJson(Api.bannerUrl(), json.toString(), object : OkHttpUtils.HttpCallBack {
            // On a request failure the banner shows only the guide slide. The view?. chains make
            // every call a no-op if the fragment's view is already gone when the callback arrives.
            override fun onError(s: String?) {
                view?.findViewById<Banner>(R.id.banner)
                    ?.addBannerLifecycleObserver(activity)
                    ?.setAdapter(ImageAdapter(bannerList))
                    ?.setIndicator(CircleIndicator(activity))
                // Only position 0, the guide slide, reacts to clicks here.
                view?.findViewById<Banner>(R.id.banner)?.setOnBannerListener { data, position ->
                    if (position == 0) {
                        startActivity(Intent(activity, GuidanceActivity::class.java))
                    }
                }
                Logger.d("test", "initBanner meg:$s")
            }

            // A parse result of null, or a missing data field, falls through to the else branch,
            // which behaves like onError.
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "initBanner data:$data")
                val bean = Gson().fromJson(data.toString(), BannerBean::class.java)
                if (bean != null && null != bean.data) {
                    // The invite slide, when present, is appended right after the guide slide, so
                    // it lands at position 1.
                    if (bean.data.banner_invite == 1) {
                        bannerList.add(R.drawable.banner_invite)
                    }
                    // Remote image contents are appended after the fixed slides in server order.
                    // For example, with invite on and two URLs, the positions are 0 guide, 1
                    // invite, 2 and 3 URLs.
                    if (bean.data.data != null && bean.data.data.size > 0) {
                        for (i in 0 until bean.data.data.size) {
                            val url = bean.data.data[i].content
                            bannerList.add(url)
                        }
                    }
                    view?.findViewById<Banner>(R.id.banner)
                        ?.addBannerLifecycleObserver(activity)
                        ?.setAdapter(ImageAdapter(bannerList))
                        ?.setIndicator(CircleIndicator(activity))
                    view?.findViewById<Banner>(R.id.banner)?.setOnBannerListener { data, position ->
                        if (position == 0) {
                            startActivity(Intent(activity, GuidanceActivity::class.java))
                        }
                        // Position 1 means the invite slide only when banner_invite is 1. Without
                        // it, position 1 is a URL slide and does nothing when clicked.
                        if (bean.data.banner_invite == 1 && position == 1) {
                            startActivity(Intent(activity, InvitationActivity::class.java))
                        }
                    }
                } else {
                    view?.findViewById<Banner>(R.id.banner)
                        ?.addBannerLifecycleObserver(activity)
                        ?.setAdapter(ImageAdapter(bannerList))
                        ?.setIndicator(CircleIndicator(activity))
                    view?.findViewById<Banner>(R.id.banner)?.setOnBannerListener { data, position ->
                        if (position == 0) {
                            startActivity(Intent(activity, GuidanceActivity::class.java))
                        }
                    }
                }
            }

        })
    }

    /**
     * Click handlers look views up through view?, so they bind only if the view exists when
     * initView runs.
     */
    override fun initView() {
        initBanner();

        click(view?.findViewById(R.id.bt_recording)) {
            if (!(activity as BaseActivity).isMember) {
                // && binds tighter than ||, and the outer branch already means not a member, so
                // this reduces to getPopup() == 0 || getTaiBen() >= 3. For example, popup 0 shows
                // the dialog and raises popup to 1. The next click with getTaiBen() at 2 skips the
                // dialog and goes to the permission checks.
                if (!(activity as BaseActivity).isMember && SaveUtil.getPopup() == 0 || SaveUtil.getTaiBen() >= 3) {
                    // The counter is raised before the dialog shows, whether or not the user goes
                    // to VipActivity.
                    SaveUtil.setPopup(SaveUtil.getPopup() + 1)
                    VipDialog(activity as BaseActivity).builder().setOnClickItemListener(object : VipDialog.OnClickItemListener {
                        override fun onItemClick(pos: Int, text: String) {
                            startActivity(Intent(activity, VipActivity::class.java))
                        }
                    }).show()
                    return@click
                } else {
                    // Both checks must pass; otherwise the click silently does nothing. Members
                    // skip the dialog logic and reach the same checks.
                    if (jurisdictionUtil.getAll(activity) && WindowPermissionCheck.checkPermission(activity)) {
                        val intent = Intent(activity, TaiBenActivity::class.java)
                        intent.putExtra("type", "recording")
                        startActivity(intent)
                    }
                }
            } else {
                if (jurisdictionUtil.getAll(activity) && WindowPermissionCheck.checkPermission(activity)) {
                    val intent = Intent(activity, TaiBenActivity::class.java)
                    intent.putExtra("type", "recording")
                    startActivity(intent)
                }

            }
        }

        // Same gating as bt_recording, but it passes "suspension" as the type extra.
        click(view?.findViewById(R.id.bt_suspension)) {
            if (!(activity as BaseActivity).isMember) {
                if (!(activity as BaseActivity).isMember && SaveUtil.getPopup() == 0 || SaveUtil.getTaiBen() >= 3) {
                    SaveUtil.setPopup(SaveUtil.getPopup() + 1)
                    VipDialog(activity as BaseActivity).builder().setOnClickItemListener(object : VipDialog.OnClickItemListener {
                        override fun onItemClick(pos: Int, text: String) {
                            startActivity(Intent(activity, VipActivity::class.java))
                        }
                    }).show()
                    return@click
                } else {
                    if (jurisdictionUtil.getAll(activity) && WindowPermissionCheck.checkPermission(activity)) {
                        var intent = Intent(activity, TaiBenActivity::class.java)
                        intent.putExtra("type", "suspension")
                        startActivity(intent)
                    }
                }
            } else {
                if (jurisdictionUtil.getAll(activity) && WindowPermissionCheck.checkPermission(activity)) {
                    var intent = Intent(activity, TaiBenActivity::class.java)
                    intent.putExtra("type", "suspension")
                    startActivity(intent)
                }
            }

        }

        click(view?.findViewById(R.id.lv_distinguish)) {
            val dialog = ListDialog(activity as BaseActivity)
            dialog.setItems(arrayListOf("自动", "低画质", "标准画质", "高清画质"))
            dialog.setOnItemClickListener(object : ListDialog.OnItemClickListener {
                override fun onItemClick(pos: Int, text: String) {
                    // The list index 0 to 3 is stored directly as the video setting.
                    SaveUtil.setVideo(pos)
                }

            })
            dialog.show()
        }
        click(view?.findViewById(R.id.lvCountdown)) {
            val dialog = ListDialog(activity as BaseActivity)
            dialog.setItems(arrayListOf("关闭", "3秒", "5秒", "9秒"))
            dialog.setOnItemClickListener(object : ListDialog.OnItemClickListener {
                override fun onItemClick(pos: Int, text: String) {
                    // The list index is mapped to a delay in seconds: 0 to 0, 1 to 3, 2 to 5, 3 to
                    // 9. Any other index stores nothing.
                    when (pos) {
                        0 -> SaveUtil.setDelayTime(0)
                        1 -> SaveUtil.setDelayTime(3)
                        2 -> SaveUtil.setDelayTime(5)
                        3 -> SaveUtil.setDelayTime(9)
                        else -> {
                        }
                    }
                    Bus.a("anim").a("")
                }
            })
            dialog.show()
        }
    }

    /**
     * The receiver is registered on the activity, not the fragment, so it must be removed
     * explicitly.
     */
    override fun initData() {
        activity.registerReceiver(mLockScreenReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Android's unregisterReceiver throws IllegalArgumentException if the receiver was never
        // registered, so this assumes initData ran for this view.
        activity.unregisterReceiver(mLockScreenReceiver)
    }

    override fun start() {}

    companion object {
        /**
         * No arguments are passed; all state comes from SaveUtil and the server.
         */
        fun newInstance(): Home1Fragment {
            return Home1Fragment()
        }
    }

    //屏幕熄灭
    private val mLockScreenReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // The property is initialized during construction, before any lifecycle method, so it is
        // non-null by the time initData registers it.
        override fun onReceive(context: Context, intent: Intent) {
            // The filter already admits only ACTION_SCREEN_OFF; the check repeats it. The return
            // value of getLockContinue is not used here.
            if (Intent.ACTION_SCREEN_OFF == intent.action) {
                SaveUtil.getLockContinue()
            }
        }
    }
}
