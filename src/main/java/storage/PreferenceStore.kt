/*
 * A singleton over one private SharedPreferences file. The getter asks the application for the
 * file on each use, so the store can be constructed before MyApplication.onCreate but must only be
 * read or written after it.
 */
package storage

import android.content.Context
import android.content.SharedPreferences

import com.elvetix.elvetix.MyApplication

class PreferenceStore private constructor() {
    private val preferences: SharedPreferences
        get() = MyApplication.getInstance().getSharedPreferences("preference_store", Context.MODE_PRIVATE)

    fun getString(key: String, defValue: String?): String? = preferences.getString(key, defValue)

    fun putString(key: String, value: String) {
        // apply writes to disk in the background; reads in this process see the new value at once.
        preferences.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    companion object {
        private val instance = PreferenceStore()

        fun getInstance(): PreferenceStore = instance
    }
}
