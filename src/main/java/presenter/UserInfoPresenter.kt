/*
 * Profile edits: each method builds its service call and passes it to BasePresenter.request. The
 * reply then reaches the callback on the main thread, together with the attached view.
 */
package presenter

import app.api.ApiClient

import base.BasePresenter

import com.elvetix.elvetix.MyApplication
import com.elvetix.elvetix.UserInfo
import com.elvetix.elvetix.m_entity.ImageUrlInfo

import java.util.Locale

import okhttp3.MultipartBody

class UserInfoPresenter<V> : BasePresenter<V>() {
    /**
     * Sends App.Identity.UpdateInfo with the one field key set to value; the reply is the whole user.
     */
    fun updateUserInfo(key: String, value: String, callback: (V, UserInfo) -> Unit) {
        // For key "sex" and value "2", the JSON {"sex":"2","user_id":"<signed-in id>"} is sent in
        // Base64 as the data header.
        request(ApiClient.service.getidentity_update_info(ApiClient.data(mapOf(key to value))), callback)
    }

    /**
     * Uploads an avatar image; sign is the file's MD5, which the server checks.
     */
    fun uploadAvatar(file: MultipartBody.Part, sign: String, callback: (V, ImageUrlInfo) -> Unit) {
        val app = MyApplication.getInstance()
        // longVersionCode needs API 28; it is sent as a decimal string.
        val versionCode = app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode
        request(
            ApiClient.service.getidentity_upload_image(
                "App.Geton.Submit", Locale.getDefault().language, versionCode.toString(), CHANNEL, OS_TYPE,
                file, "avatar", sign
            ), callback
        )
    }

    companion object {
        /**
         * Sent with every upload as the channel and OS values.
         */
        const val CHANNEL = "official"
        const val OS_TYPE = "android"
    }
}
