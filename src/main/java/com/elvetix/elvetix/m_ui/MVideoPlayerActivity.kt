/*
 * Hosts VideoPlayFragment full-screen for one video and chapter taken from the launch intent;
 * unless opened from a deep link, it uses a chapter saved for this user if there is one. While in
 * the foreground it keeps the screen on and holds a wake lock between onResume and onPause. On
 * destroy it reports the watch time in whole minutes to the presenter for logged-in users. start
 * builds and launches the intent that initData reads.
 */
package com.elvetix.elvetix.m_ui

import manager.UserManager

import databinding.ActivityVideoPlayerBinding

import fragment.VideoPlayFragment

import base.BaseActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import android.view.WindowManager

import androidx.core.os.bundleOf

import com.elvetix.elvetix.MyApplication
import com.elvetix.elvetix.R
import com.elvetix.elvetix.UserInfo
import com.elvetix.elvetix.m_db.entity.VideoChapter
import com.elvetix.elvetix.m_entity.SimpleReturn
import com.tencent.mmkv.MMKV

import java.util.ArrayList

import presenter.VideoPlayerPresenter

import storage.PreferenceStore

class MVideoPlayerActivity :
    BaseActivity<VideoPlayerPresenter, ActivityVideoPlayerBinding>(R.layout.activity_video_player) {

    private var videoId: Int = 0
    private var chapterId: Int = 0
    private var thumbUrl: String = ""
    private var isGoFromVideoShelf = false
    private var isGoFromDeeplink = false
    /**
     * Set in initView and compared with the time in onDestroy to get the watch duration.
     */
    var startTimeMillis = 0L
    var endTimeMillis = 0L
    private var title: String = ""
    /**
     * Created once in initView, acquired on every resume and released on every pause.
     */
    var wakeLock: PowerManager.WakeLock? = null

    override fun initData() {
        userInfo = UserManager.getUserInfo()
        videoId = intent.getIntExtra("video_id", 0)
        thumbUrl = intent.getStringExtra("thumb").toString()
        isGoFromVideoShelf = intent.getBooleanExtra("is_go_from_videoshelf", false)
        isGoFromDeeplink = intent.getBooleanExtra("is_go_from_deeplink", false)
        chapterId = intent.getIntExtra("chapter_id", 0)
        // A chapter saved for this user and video replaces the intent's chapter unless the launch
        // came from a deep link, in which case the intent's chapter is kept. A saved 0 counts as
        // none.
        if (!isGoFromDeeplink) {
            val savedChapterId = MMKV.defaultMMKV()?.getInt(UserManager.getUserKey() + videoId + " chapterId", 0)
            if (savedChapterId != null) {
                if (savedChapterId != 0) chapterId = savedChapterId
            }
        }
        // Clears this user's open_all_auto_pay preference each time the player opens.
        PreferenceStore.getInstance().remove(UserManager.getUserKey() + "open_all_auto_pay")
        title = intent.getStringExtra("title") ?: ""

        // The playback fragment is put in R.id.fl here, with thumb, title and the resolved chapter
        // as arguments. It replaces the one restored when the activity is recreated.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        transaction.replace(
            R.id.fl,
            VideoPlayFragment::class.java,
            bundleOf(
                Pair("thumb", thumbUrl),
                Pair("title", title),
                Pair("videoId", videoId),
                Pair("chapterId", chapterId)
            ), null
        )
        transaction.commit()
    }

    override fun initView() {
        startTimeMillis = System.currentTimeMillis()
        // The window flag keeps the screen on while this activity is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(
            PowerManager.SCREEN_DIM_WAKE_LOCK,
            "exoplayer:keep bright"
        )
        getBinding().btnBack.setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun hideSystemUi() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (UserManager.isLogin()) {
            endTimeMillis = System.currentTimeMillis()
            // Integer division floors to whole minutes: 150000 ms gives 2, and anything under 60 s
            // gives 0 and is not reported.
            val minutes = (endTimeMillis - startTimeMillis) / 1000 / 60
            if (minutes >= 1L) {
                // Start and end are passed as epoch seconds, the duration as whole minutes.
                getPresenter().saveWatchTime(
                    chapterId,
                    videoId,
                    minutes,
                    startTimeMillis / 1000,
                    endTimeMillis / 1000
                ) { activity, sr ->
                    onWatchRecordSaved(activity, sr)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        wakeLock?.release()
    }

    override fun onResume() {
        super.onResume()
        wakeLock?.acquire()
        // The immersive flags are applied again on every resume.
        hideSystemUi()
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
        // Both observers are bound to this activity's lifecycle, so they stop when it is
        // destroyed.
        MyApplication.getInstance().getAppViewModel().networkError.observe(this) { networkErrorHandle(it) }
        MyApplication.getInstance().getAppViewModel().showProgressDialog.observe(
            this
        ) { showProgressDialogHandle(it) }
    }

    private fun onWatchRecordSaved(activity: MVideoPlayerActivity, sr: SimpleReturn) {
        // Nothing to do once the watch time has been reported.
    }

    private fun networkErrorHandle(error: Boolean) {
        // A network error only hides the loading indicator; false changes nothing.
        if (error) {
            hideLoading()
        }
    }

    private fun showProgressDialogHandle(isShow: Boolean) {
        if (isShow) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    companion object {
        fun start(
            context: Context?,
            videoId: Int,
            thumbUrl: String?,
            chapterId: Int?,
            title: String?,
            isGoFromDeeplink: Boolean = false,
            isGoFromVideoShelf: Boolean = false
        ) {
            // A null context or a video id of 0 starts nothing.
            if (context == null || videoId == 0) return
            context.startActivity(Intent(context, MVideoPlayerActivity::class.java).apply {
                putExtra("video_id", videoId)
                putExtra("thumb", thumbUrl)
                putExtra("chapter_id", chapterId)
                putExtra("title", title)
                putExtra("is_go_from_deeplink", isGoFromDeeplink)
                putExtra("is_go_from_videoshelf", isGoFromVideoShelf)
            })
        }
    }

    /**
     * Assigned in initData from UserManager.
     */
    private lateinit var userInfo: UserInfo
    private val chapters = ArrayList<VideoChapter>()
}
