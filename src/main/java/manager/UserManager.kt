/*
 * Every read parses the stored JSON again, so callers see the latest saveUserInfo; with nothing
 * stored, an empty UserInfo comes back.
 */
package manager

import com.elvetix.elvetix.UserInfo
import com.google.gson.Gson

import storage.PreferenceStore

/**
 * The signed-in user, kept as JSON in PreferenceStore. Signed in means a saved user with an id.
 */
object UserManager {
    private const val USER_INFO_KEY = "user_info"

    /**
     * Empty when signed out; used as the prefix of per-user keys.
     */
    fun getUserKey(): String = getUserInfo().id

    fun getUserInfo(): UserInfo =
        PreferenceStore.getInstance().getString(USER_INFO_KEY, null)?.let { Gson().fromJson(it, UserInfo::class.java) }
            ?: UserInfo()

    fun saveUserInfo(userInfo: UserInfo) {
        PreferenceStore.getInstance().putString(USER_INFO_KEY, Gson().toJson(userInfo))
    }

    fun isLogin(): Boolean = getUserInfo().id.isNotEmpty()
}
