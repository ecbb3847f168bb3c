/*
 * Stand-in for MMKV, whose real AAR needs Android's native library: the calls the app makes, with the
 * values kept in SharedPreferences.
 */
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val preferences: SharedPreferences) {
    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun putInt(key: String, value: Int): Boolean = preferences.edit().putInt(key, value).commit()

    companion object {
        private var defaultInstance: MMKV? = null

        @JvmStatic
        fun initialize(context: Context) {
            defaultInstance = MMKV(context.getSharedPreferences("mmkv_default", Context.MODE_PRIVATE))
        }

        /**
         * Null until initialize has run.
         */
        @JvmStatic
        fun defaultMMKV(): MMKV? = defaultInstance
    }
}
