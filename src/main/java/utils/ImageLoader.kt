/*
 * Minimal image loading: one bitmap per call, with no cache and no cancellation, so a view still
 * gets a bitmap that arrives late.
 */
package utils

import android.graphics.BitmapFactory
import android.widget.ImageView

import app.api.ApiClient

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.Request

object ImageLoader {
    /**
     * Fetches the image with the app's OkHttp client off the main thread and sets it on the main
     * thread. A null or empty url, or a fetch that gives no image, leaves the view as it is.
     */
    fun loadImage(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) return
        // execute blocks, which is why the callable runs on the io scheduler.
        Observable.fromCallable {
            ApiClient.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use {
                // decodeStream returns null for bytes that are not an image; fromCallable then
                // signals an error, which the empty handler ignores.
                BitmapFactory.decodeStream(it.body!!.byteStream())
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ imageView.setImageBitmap(it) }, { })
    }
}
