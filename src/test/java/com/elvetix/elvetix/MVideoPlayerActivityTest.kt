/*
 * Robolectric tests that drive MVideoPlayerActivity against StubApiServer, which listens on port
 * 18080. Each test starts its own server and signs in its user first, and shuts the server down
 * afterwards. open() launches the player the way the app does: start is called on a plain host
 * activity, and the intent it records is used to build the activity. Stub replies come back on
 * other threads, so results are polled with waitFor. Playback is checked through the uri that the
 * shadow of the video view holds, and watch time through the requests the server recorded.
 */
package com.elvetix.elvetix

import android.app.Activity
import android.widget.TextView
import android.widget.VideoView

import com.elvetix.elvetix.m_ui.MVideoPlayerActivity
import com.tencent.mmkv.MMKV

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler

import manager.UserManager

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPowerManager

import stub.StubApiServer

@RunWith(RobolectricTestRunner::class)
class MVideoPlayerActivityTest {
    /**
     * Started while the test instance is built, so each test gets a new server on the fixed port.
     * stop() shuts it down so that the next test can bind that port again.
     */
    private val stub = StubApiServer().start()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so it is only built once the Robolectric environment exists. It never shows anything
     * and only serves as the launcher whose started intents the shadow records.
     */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    /**
     * Tests append the chapter id and ".mp4", so chapter 701 of video 7 is expected as
     * .../media/7/701.mp4.
     */
    private val episode = "http://localhost:18080/media/7/"

    @Before
    fun signInUser() = signIn(stub)

    @After
    fun stop() {
        // Removes the io scheduler handler that failedRequestSetsNetworkErrorAndHidesLoading
        // installs, so later tests run on the real io scheduler.
        RxJavaPlugins.reset()
        stub.server.shutdown()
    }

    private fun open(videoId: Int = 7, chapterId: Int = 0, deeplink: Boolean = false): ActivityController<MVideoPlayerActivity> {
        MVideoPlayerActivity.start(host, videoId, "http://localhost:18080/files/placeholder.png", chapterId, "Harbor Lights", deeplink)
        // Robolectric records the intent instead of launching it. nextStartedActivity takes it off
        // the queue, and setup then runs the activity through create, start and resume.
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(MVideoPlayerActivity::class.java, intent).setup()
    }

    /**
     * Null until the activity has set a uri on the video view.
     */
    private fun playing(activity: MVideoPlayerActivity): String? =
        shadowOf(activity.requireViewById<VideoView>(R.id.video_view)).videoURIString

    @Test
    fun startOpensThePlayerOnTheEpisodeFromTheServer() {
        // A null context and a video id of 0 must both launch nothing, and the null from
        // nextStartedActivity proves that neither call started an activity.
        MVideoPlayerActivity.start(null, 7, null, 0, null)
        MVideoPlayerActivity.start(host, 0, null, 0, null)
        assertNull(shadowOf(host).nextStartedActivity)

        val activity = open().get()
        // Chapter 0 is requested, and the expected uri names chapter 701, the chapter the server's
        // reply picks.
        waitFor { playing(activity) == episode + "701.mp4" }
        assertEquals("Harbor Lights", activity.requireViewById<TextView>(R.id.tv_title).text.toString())
        waitFor { activity.requireViewById<android.widget.ImageView>(R.id.iv_thumb).drawable != null }
        // The chapter that is played is saved under this key.
        assertEquals(701, MMKV.defaultMMKV()!!.getInt("10017 chapterId", 0))
    }

    @Test
    fun recreatedPlayerHoldsOnePlaybackFragment() {
        val controller = open()
        waitFor { playing(controller.get()) != null }
        // Recreating restores fragments from saved state, so a count of 1 shows that the rebuilt
        // activity did not add a second playback fragment on top of the restored one.
        val recreated = controller.recreate().get()
        waitFor { playing(recreated) == episode + "701.mp4" }
        assertEquals(1, recreated.supportFragmentManager.fragments.size)
    }

    @Test
    fun savedChapterResumesUnlessOpenedFromADeeplink() {
        // A saved chapter 702 wins over the requested 703 on a normal open. Opened as a deeplink,
        // 703 plays and replaces the saved value.
        MMKV.defaultMMKV()!!.putInt("10017 chapterId", 702)
        val resumed = open(chapterId = 703).get()
        waitFor { playing(resumed) == episode + "702.mp4" }

        val deeplinked = open(chapterId = 703, deeplink = true).get()
        waitFor { playing(deeplinked) == episode + "703.mp4" }
        assertEquals(703, MMKV.defaultMMKV()!!.getInt("10017 chapterId", 0))
    }

    @Test
    fun wakeLockIsHeldWhileResumedAndBackFinishes() {
        val controller = open()
        // The lock taken while setup resumed the activity; pause must release it and resume must
        // take it again.
        val wakeLock = ShadowPowerManager.getLatestWakeLock()
        assertTrue(wakeLock.isHeld)
        controller.pause()
        assertFalse(wakeLock.isHeld)
        controller.resume()
        assertTrue(wakeLock.isHeld)

        controller.get().getBinding().btnBack.performClick()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun watchTimeOfAWholeMinuteIsSentOnDestroy() {
        val controller = open(chapterId = 702)
        waitFor { playing(controller.get()) != null }
        // Back-dated by 61 s, which the test expects to be reported as 1 whole minute.
        val start = System.currentTimeMillis() - 61_000
        controller.get().startTimeMillis = start
        // Destroy is what sends the watch time, and it arrives on the server's thread, hence the
        // waitFor below.
        controller.pause().stop().destroy()

        waitFor { stub.watchTimes.size == 1 }
        val sent = stub.watchTimes[0]
        assertEquals(listOf(702, 7, 1), listOf("chapter_id", "video_id", "minutes").map { sent[it].asInt })
        // Times are sent in whole seconds, so start 1,700,000,123,456 ms is expected as
        // 1,700,000,123.
        assertEquals(start / 1000, sent["start_time"].asLong)
        // endTimeMillis is set by the activity during teardown.
        assertEquals(controller.get().endTimeMillis / 1000, sent["end_time"].asLong)
    }

    @Test
    fun noWatchTimeUnderAMinuteOrSignedOut() {
        val controller = open()
        // 59 s is under a minute, so this teardown must send nothing.
        controller.get().startTimeMillis = System.currentTimeMillis() - 59_000
        controller.pause().stop().destroy()

        // Saving an empty UserInfo leaves no signed-in user, so this player must not send even two
        // minutes of watch time.
        UserManager.saveUserInfo(UserInfo())
        val signedOut = open()
        signedOut.get().startTimeMillis = System.currentTimeMillis() - 120_000
        signedOut.pause().stop().destroy()
        // The test asserts that nothing was sent, so there is no condition to wait for and it
        // gives any stray request a fixed time to arrive instead.
        settle()
        assertEquals(0, stub.watchTimes.size)
    }

    @Test
    fun failedRequestSetsNetworkErrorAndHidesLoading() {
        val io = TestScheduler()
        // A TestScheduler holds io work until triggerActions, so the loading dialog can be seen
        // showing before the request runs.
        RxJavaPlugins.setIoSchedulerHandler { io }
        val appViewModel = (app as MyApplication).getAppViewModel()
        val progress = mutableListOf<Boolean>()
        appViewModel.showProgressDialog.observeForever { progress.add(it) }

        // The test expects the request for video 999 to fail.
        open(videoId = 999)
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        io.triggerActions()
        waitFor { appViewModel.networkError.value == true }
        assertFalse(loading.isShowing)
        // The progress flag must be raised once and lowered once, in that order.
        assertEquals(listOf(true, false), progress)
    }
}
