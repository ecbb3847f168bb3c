/*
 * Records itself as the process-wide instance and initialises MMKV in onCreate; other code reaches
 * a context and the AppViewModel through getInstance.
 */
package com.elvetix.elvetix

import android.app.Application

import com.tencent.mmkv.MMKV

class MyApplication : Application() {
    private val viewModel by lazy { AppViewModel() }

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
    }

    fun getAppViewModel(): AppViewModel = viewModel

    companion object {
        /**
         * Set in onCreate; getInstance throws before that.
         */
        private lateinit var instance: MyApplication

        fun getInstance(): MyApplication = instance
    }
}
