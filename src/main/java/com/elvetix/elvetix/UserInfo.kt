/*
 * The profile that UserManager stores as JSON and that updateUserInfo returns. Every field
 * defaults to an empty string, so a field missing from the JSON reads as empty.
 */
package com.elvetix.elvetix

class UserInfo {
    var id: String = ""
    var user_name: String = ""
    var avatar: String = ""
    var sex: String = ""
    var birthday: String = ""
    var sign: String = ""

    /**
     * The label of sex: "2" male, "1" female, "3" other; any other value has none.
     */
    val sexType: String
        get() = when (sex) {
            "2" -> MyApplication.getInstance().getString(R.string.sex_male)
            "1" -> MyApplication.getInstance().getString(R.string.sex_female)
            "3" -> MyApplication.getInstance().getString(R.string.sex_other)
            else -> ""
        }
}
