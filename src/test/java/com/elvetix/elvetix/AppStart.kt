/*
 * Runs the app's main flow inside a JVM. The stub server answers the API, signIn stores the user,
 * and Robolectric builds the two screens, whose contents are printed. It waits for the avatar to
 * load before printing the profile, and for playback to start before printing the player.
 */
package com.elvetix.elvetix

import android.graphics.drawable.BitmapDrawable
import android.widget.TextView
import android.widget.VideoView

import com.elvetix.elvetix.m_ui.MUserInfoActivity
import com.elvetix.elvetix.m_ui.MVideoPlayerActivity
import com.tencent.mmkv.MMKV

import manager.UserManager

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import stub.StubApiServer

/**
 * Starts the app under Robolectric, its host here: the stub API server, its user signed in as the
 * login would, the profile screen, then the player opened from it through MVideoPlayerActivity.start,
 * printing what each screen shows. The README's start command runs it; it is not a test.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val stub = StubApiServer().start()
        try {
            signIn(stub)
            // setup runs create, start and resume, so onCreate's requests are sent here.
            val profile = Robolectric.buildActivity(MUserInfoActivity::class.java).setup().get()
            val info = profile.getBinding()
            // The avatar arrives through ImageLoader off the main thread, so the icon stays empty
            // until then.
            waitFor { info.userIcon.drawable != null }
            val avatar = (info.userIcon.drawable as BitmapDrawable).bitmap
            println("Profile screen, title \"${profile.title}\"")
            println("  avatar:   ${avatar.width}x${avatar.height} image from ${UserManager.getUserInfo().avatar}")
            println("  nickname: ${info.tvNickname.text}\n  id:       ${info.tvUserId.text}")
            println("  sex:      ${info.tvSex.text}\n  birthday: ${info.tvBirthday.text}\n  sign:     ${info.tvSign.text}")

            val video = stub.videos.getValue(7)
            // Robolectric does not launch the started activity; the next line builds the player
            // from the intent it recorded.
            MVideoPlayerActivity.start(profile, 7, video["thumb"].asString, 0, video["title"].asString)
            val player = Robolectric.buildActivity(MVideoPlayerActivity::class.java, shadowOf(profile).nextStartedActivity)
                .setup().get()
            val videoView = player.requireViewById<VideoView>(R.id.video_view)
            // Playback can only start after loadEpisode has returned the chapter url.
            waitFor { videoView.isPlaying }
            println("Player screen")
            println("  title:    ${player.requireViewById<TextView>(R.id.tv_title).text}")
            println("  playing:  ${shadowOf(videoView).videoURIString}")
            // Reads the key VideoPlayFragment writes, the user id followed by "7 chapterId"; 0 if
            // nothing was saved.
            println("  resumes at chapter ${MMKV.defaultMMKV()?.getInt(UserManager.getUserKey() + "7 chapterId", 0)}")
        } finally {
            // Runs even when a wait fails, so a failed run does not leave the server up.
            stub.server.shutdown()
        }
    }
}
