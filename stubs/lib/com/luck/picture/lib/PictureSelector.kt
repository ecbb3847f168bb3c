/*
 * Stand-in for the image picker library, under the shrunk names MUserInfoActivity calls (no published
 * version has them). It picks through the system's image pick (or capture) intent: A(requestCode)
 * starts that intent for a result, and obtainMultipleResult gives the picked file. The option calls
 * (count, crop, compression, style, engine) are taken and change nothing in the system's picker.
 */
package com.luck.picture.lib

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.provider.MediaStore

import java.io.File

class PictureSelector private constructor(private val activity: Activity) {
    fun openGallery(mimeType: String) = PictureSelectionModel(activity, Intent(Intent.ACTION_PICK).setType(mimeType))

    fun openCamera(mimeType: String) = PictureSelectionModel(activity, Intent(MediaStore.ACTION_IMAGE_CAPTURE))

    companion object {
        private var appContext: Context? = null

        @JvmStatic
        fun create(activity: Activity): PictureSelector {
            appContext = activity.applicationContext
            return PictureSelector(activity)
        }

        /**
         * The picked file; a content uri is first copied into the cache folder.
         */
        @JvmStatic
        fun obtainMultipleResult(data: Intent?): List<LocalMedia> {
            // The real library reads the result list from the intent's extras. This stub instead
            // takes the single uri in data, and returns an empty list when that uri is missing or
            // create has not run.
            val uri = data?.data ?: return emptyList()
            if (uri.scheme == ContentResolver.SCHEME_FILE) return listOf(LocalMedia(uri.path!!))
            val context = appContext ?: return emptyList()
            val file = File(context.cacheDir, "picked_" + System.currentTimeMillis())
            context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            return listOf(LocalMedia(file.path))
        }
    }
}

class PictureSelectionModel internal constructor(private val activity: Activity, private val intent: Intent) {
    fun A(requestCode: Int) = activity.startActivityForResult(intent, requestCode)
    fun B0(value: Boolean) = this
    fun C1(value: Boolean) = this
    fun D1(value: Boolean) = this
    fun E0(style: Any) = this
    fun F(value: Boolean) = this
    fun G(value: Int) = this
    fun G0(value: Int) = this
    fun H(width: Int, height: Int) = this
    fun I(value: Boolean) = this
    fun I0(value: Int) = this
    fun J(engine: Any) = this
    fun K0(value: Int) = this
    fun K1(x: Int, y: Int) = this
    fun L(value: Int) = this
    fun O(value: Boolean) = this
    fun R(value: Boolean) = this
    fun V(value: Boolean) = this
    fun Z(value: Boolean) = this
    fun a0(value: Boolean) = this
    fun d1(value: Int) = this
    fun k(value: Boolean) = this
    fun o(value: Int) = this
    fun t0(value: Boolean) = this
    fun u(value: Int) = this
}

class LocalMedia(private val path: String) {
    /**
     * The file's path.
     */
    fun d(): String = path
}
