/*
 * Robolectric tests that drive HomeActivity end to end: loading the banner from a MockWebServer,
 * the VipDialog and permission gates on the recording and floating buttons, the pickers that store
 * settings, and the screen-off receiver's lifetime. State is shared through the "youyou"
 * preferences file, the youyou.server system property and the shadow application's queue of
 * started intents. Each assertion after a tap consumes exactly the next started intent, so the
 * order of taps and assertions matters.
 */
package com.ixdevo.youyou.ui.activity.home

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.ixdevo.youyou.R
import com.ixdevo.youyou.bean.InvitationActivity
import com.ixdevo.youyou.ui.activity.GuidanceActivity
import com.ixdevo.youyou.ui.activity.TaiBenActivity
import com.ixdevo.youyou.ui.activity.VipActivity
import com.ixdevo.youyou.utils.SaveUtil
import com.youth.banner.Banner
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSettings
import d.m.a.a as Bus

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    val app = RuntimeEnvironment.getApplication()
    /**
     * This is the same file SaveUtil.init opens, so tests can seed and read its values directly.
     */
    val prefs = app.getSharedPreferences("youyou", 0)
    /**
     * Banner reply with banner_invite 1 and two content entries, which the tests expect as "a" and
     * "b".
     */
    val body = """{"data":{"banner_invite":1,"data":[{"content":"a"},{"content":"b"}]}}"""

    /**
     * setup() takes the activity through create, start, resume and visible, so layouts and
     * listeners exist before any tap.
     */
    fun launch() = Robolectric.buildActivity(HomeActivity::class.java).setup()

    fun HomeActivity.tap(id: Int) = findViewById<View>(id).performClick()

    /**
     * Pops the next activity intent recorded by the shadow application, or returns null when none
     * is left.
     */
    fun started() = shadowOf(app).nextStartedActivity

    /**
     * Also checks the "type" extra, which defaults to null for launches that carry none.
     */
    fun assertStarted(activity: Class<*>, type: String? = null) {
        val intent = started()
        assertEquals(activity.name, intent.component?.className)
        assertEquals(type, intent.getStringExtra("type"))
    }

    /**
     * Clicks a row of the most recently shown AlertDialog, as a user pick would.
     */
    fun choose(position: Int) = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position)

    /**
     * Lets both the runtime-permission check and the overlay check pass, so button taps can reach
     * the screens behind them.
     */
    fun grant() {
        shadowOf(app).grantPermissions(CAMERA, RECORD_AUDIO)
        ShadowSettings.setCanDrawOverlays(true)
    }

    /**
     * Launches HomeActivity against the mock server, waits for the banner adapter, then checks
     * that the first banner item opens GuidanceActivity.
     */
    fun bannerFrom(server: MockWebServer, response: MockResponse): Banner {
        server.enqueue(response)
        // Api.bannerUrl reads this property, so the banner request goes to the mock server.
        System.setProperty("youyou.server", "http://localhost:${server.port}")
        val banner = launch().get().findViewById<Banner>(R.id.banner)
        // Cleared once launch returns, so that later launches fall back to the default URL.
        System.clearProperty("youyou.server")
        // Polls up to 100 times, 50 ms apart (about 5 s), running queued main-looper tasks so the
        // posted HTTP callback can set the adapter. Once the adapter is set, the remaining
        // iterations do nothing.
        repeat(100) {
            if (banner.adapter == null) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // Whatever the server sent, the first banner item must start GuidanceActivity.
        banner.getChildAt(0).performClick()
        assertStarted(GuidanceActivity::class.java)
        return banner
    }

    @Test
    fun startShowsHomeScreen() {
        assertNotNull(launch().get().findViewById(R.id.banner))
    }

    @Test
    fun bannerShowsServerImagesAndOpensTheirScreens() = MockWebServer().use { server ->
        prefs.edit().putString("token", "t1").commit()
        val banner = bannerFrom(server, MockResponse().setBody(body))
        // Two Int items come first, followed by the server's content strings in order.
        assertEquals(listOf(2131230924, 2131230892, "a", "b"), banner.adapter?.datas)
        // The request body is JSON carrying the stored token, so the seeded "t1" must come back.
        assertEquals("t1", JSONObject(server.takeRequest().body.readUtf8()).getString("token"))
        // With this reply, tapping the second item starts InvitationActivity.
        banner.getChildAt(1).performClick()
        assertStarted(InvitationActivity::class.java)
    }

    @Test
    fun failedBannerRequestShowsGuideAlone() = MockWebServer().use { server ->
        System.setProperty("youyou.server", "http://localhost:${server.port}")
        // The destroyed launch still sends a banner request. The empty reply queued next answers
        // it, and the sleep lets that call finish, so each later request meets its own queued
        // response.
        launch().destroy()
        server.enqueue(MockResponse())
        Thread.sleep(500)
        // A 500 with valid JSON and a 200 with a non-JSON body both end in onError, which leaves
        // only the single Int item.
        for (response in listOf(MockResponse().setResponseCode(500).setBody(body), MockResponse().setBody("not json"))) {
            assertEquals(listOf(2131230924), bannerFrom(server, response).adapter?.datas)
        }
    }

    @Test
    fun nonMemberSeesVipDialogOnceThenOpensPrompter() {
        grant()
        val activity = launch().get()
        // With permissions granted and no stored popup count, the first tap shows the VipDialog
        // and raises popup to 1.
        activity.tap(R.id.bt_recording)
        assertEquals(1, SaveUtil.getPopup())
        // Picking the dialog's first row opens VipActivity.
        choose(0)
        assertStarted(VipActivity::class.java)
        // The second tap skips the dialog and opens TaiBenActivity with type "recording"; the
        // floating button passes type "suspension".
        activity.tap(R.id.bt_recording)
        assertStarted(TaiBenActivity::class.java, "recording")
        activity.tap(R.id.bt_suspension)
        assertStarted(TaiBenActivity::class.java, "suspension")
    }

    @Test
    fun threePrompterUsesBringVipDialogBackButNotForMembers() {
        grant()
        // A popup count of 1 stands for a dialog already seen once.
        prefs.edit().putInt("popup", 1).commit()
        // Three TaiBenActivity launches raise taiBen to 3, which brings the dialog back on the
        // next tap and raises popup to 2.
        repeat(3) { Robolectric.buildActivity(TaiBenActivity::class.java).setup() }
        val activity = launch().get()
        activity.tap(R.id.bt_suspension)
        assertEquals(2, SaveUtil.getPopup())
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
        // With isMember set, the tap skips the dialog and opens TaiBenActivity directly.
        activity.isMember = true
        activity.tap(R.id.bt_recording)
        assertStarted(TaiBenActivity::class.java, "recording")
    }

    @Test
    fun missingPermissionsAreRequestedInsteadOfOpeningPrompter() {
        // Seeding popup 1 keeps the first tap from showing the VipDialog, so the tap reaches the
        // permission checks.
        prefs.edit().putInt("popup", 1).commit()
        val activity = launch().get()
        activity.tap(R.id.bt_recording)
        // Robolectric records requestPermissions as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().action)
        shadowOf(app).grantPermissions(CAMERA, RECORD_AUDIO)
        activity.tap(R.id.bt_recording)
        // With runtime permissions granted, the overlay check fails next and opens the overlay
        // settings screen.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started().action)
    }

    @Test
    fun pickersStoreChoices() {
        val activity = launch().get()
        activity.tap(R.id.lv_distinguish)
        // Picking the third row makes the video picker store 2, and the countdown picker below
        // stores 5 seconds.
        choose(2)
        assertEquals(2, prefs.getInt("video", -1))
        activity.tap(R.id.lvCountdown)
        choose(2)
        assertEquals(5, prefs.getInt("delayTime", -1))
        // The countdown choice also posts an empty string under "anim" through the event bus.
        assertEquals("", Bus.values["anim"])
    }

    @Test
    fun screenOffReceiverLivesWithHomeScreen() {
        val controller = launch()
        // Counts the receivers registered for screen-off broadcasts: one while the activity lives
        // and none after destroy.
        val screenOff = { shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF) } }
        assertEquals(1, screenOff())
        controller.destroy()
        assertEquals(0, screenOff())
    }
}
