/*
 * Holds the app's single OkHttp client and the Retrofit ApiService built on it, each created on
 * first use. It also builds the Base64 "data" header that presenters pass to service calls;
 * ImageLoader reuses the same client for image downloads.
 */
package app.api

import android.util.Base64

import com.elvetix.elvetix.MyApplication
import com.elvetix.elvetix.R
import com.google.gson.Gson

import manager.UserManager

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit setup: ApiService against the api_base_url setting, replies parsed with Gson, calls as
 * RxJava 2 Observables.
 */
object ApiClient {
    /**
     * Shared with ImageLoader, so image fetches and API calls go through one client.
     */
    val okHttpClient: OkHttpClient by lazy { OkHttpClient() }

    /**
     * Built on first access; Retrofit rejects a base url that does not end with "/".
     */
    val service: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(MyApplication.getInstance().getString(R.string.api_base_url))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * The "data" header of a call: Base64 (no line breaks) of the JSON of its parameters plus the
     * signed-in user's id as user_id.
     */
    fun data(params: Map<String, Any>): String {
        // Because user_id is added last with +, it replaces any user_id already in params; a
        // signed-out user sends an empty id.
        val json = Gson().toJson(params + ("user_id" to UserManager.getUserKey()))
        return Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
    }
}
