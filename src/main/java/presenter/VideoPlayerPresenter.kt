/*
 * Player requests: reporting watch time and loading an episode. Both pack their parameters with
 * ApiClient.data and go through BasePresenter.request.
 */
package presenter

import app.api.ApiClient

import base.BasePresenter

import com.elvetix.elvetix.m_db.entity.VideoChapter
import com.elvetix.elvetix.m_entity.SimpleReturn
import com.elvetix.elvetix.m_ui.MVideoPlayerActivity

/**
 * The view type is MVideoPlayerActivity, so callbacks receive that activity.
 */
class VideoPlayerPresenter : BasePresenter<MVideoPlayerActivity>() {
    /**
     * Reports watch time through App.StreamEpisode.Duration; start and end are epoch seconds.
     */
    fun saveWatchTime(
        chapterId: Int,
        videoId: Int,
        minutes: Long,
        start: Long,
        end: Long,
        callback: (MVideoPlayerActivity, SimpleReturn) -> Unit
    ) {
        // Keys are the field names the server reads; minutes is sent as given, independent of
        // start and end.
        val params = mapOf(
            "chapter_id" to chapterId, "video_id" to videoId, "minutes" to minutes,
            "start_time" to start, "end_time" to end
        )
        request(ApiClient.service.getstream_single_yonghushichang(ApiClient.data(params)), callback)
    }

    /**
     * Loads an episode through App.StreamEpisode.Info; chapter 0 is the video's first.
     */
    fun loadEpisode(videoId: Int, chapterId: Int, callback: (MVideoPlayerActivity, VideoChapter) -> Unit) {
        // With user 1001, video 7 and chapter 0, the encoded JSON is
        // {"video_id":7,"chapter_id":0,"user_id":"1001"}.
        val params = mapOf("video_id" to videoId, "chapter_id" to chapterId)
        request(ApiClient.service.getstream_pind_one(ApiClient.data(params)), callback)
    }
}
