/*
 * Binding for the player screen; bind requires btn_back and is static for BaseActivity's
 * reflective call.
 */
package databinding

import android.view.View
import android.widget.Button

import com.elvetix.elvetix.R

/**
 * The views of activity_video_player.
 */
class ActivityVideoPlayerBinding private constructor(val btnBack: Button) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityVideoPlayerBinding(view.requireViewById(R.id.btn_back))
    }
}
