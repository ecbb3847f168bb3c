/*
 * A player page that must be hosted by MVideoPlayerActivity; the cast below throws otherwise. It
 * asks that activity's presenter for the episode, plays the returned url in a VideoView and stores
 * the episode id in MMKV. The key is user id, then videoId, then " chapterId", so user 1001 and
 * video 7 give "10017 chapterId".
 */
package fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.fragment.app.Fragment

import com.elvetix.elvetix.R
import com.elvetix.elvetix.m_ui.MVideoPlayerActivity
import com.tencent.mmkv.MMKV

import manager.UserManager

import utils.ImageLoader

/**
 * Plays one episode. Arguments: thumb, title, videoId, chapterId (0: the video's first). Shows the
 * title and the thumb, loads the episode, plays its url and saves its id as the chapter to resume.
 */
class VideoPlayFragment : Fragment(R.layout.fragment_video_play) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // getInt gives 0 for an absent argument, so a missing chapterId asks for the first
        // episode.
        val videoId = args.getInt("videoId")
        view.requireViewById<TextView>(R.id.tv_title).text = args.getString("title")
        val thumb = view.requireViewById<ImageView>(R.id.iv_thumb)
        ImageLoader.loadImage(thumb, args.getString("thumb"))
        val videoView = view.requireViewById<VideoView>(R.id.video_view)
        // The thumb covers the VideoView until the video is prepared, then it is removed.
        videoView.setOnPreparedListener { thumb.visibility = View.GONE }
        (requireActivity() as MVideoPlayerActivity).getPresenter()
            .loadEpisode(videoId, args.getInt("chapterId")) { _, chapter ->
                MMKV.defaultMMKV()?.putInt(UserManager.getUserKey() + videoId + " chapterId", chapter.id)
                // request delivers the callback on the main thread, so the VideoView can be
                // touched directly.
                videoView.setVideoURI(Uri.parse(chapter.url))
                videoView.start()
            }
    }
}
