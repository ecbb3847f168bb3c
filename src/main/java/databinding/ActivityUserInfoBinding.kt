/*
 * Hand-written view binding for the profile screen. bind looks up each view by id under the given
 * root, and requireViewById throws IllegalArgumentException for any id that is missing, so the
 * layout must contain all ten.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.elvetix.elvetix.R

/**
 * The views of activity_user_info.
 */
class ActivityUserInfoBinding private constructor(
    val userIcon: ImageView,
    val tvUserId: TextView,
    val btnNickname: LinearLayout,
    val tvNickname: TextView,
    val btnSex: LinearLayout,
    val tvSex: TextView,
    val btnBirthday: LinearLayout,
    val tvBirthday: TextView,
    val btnSign: LinearLayout,
    val tvSign: TextView
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityUserInfoBinding(
            view.requireViewById(R.id.user_icon),
            view.requireViewById(R.id.tv_user_id),
            view.requireViewById(R.id.btn_nickname),
            view.requireViewById(R.id.tv_nickname),
            view.requireViewById(R.id.btn_sex),
            view.requireViewById(R.id.tv_sex),
            view.requireViewById(R.id.btn_birthday),
            view.requireViewById(R.id.tv_birthday),
            view.requireViewById(R.id.btn_sign),
            view.requireViewById(R.id.tv_sign)
        )
    }
}
