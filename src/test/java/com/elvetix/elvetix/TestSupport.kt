/*
 * Helpers shared by the tests. waitFor and settle sleep and then idle Robolectric's main looper,
 * so that replies arriving from other threads get delivered. signIn saves a user from the stub
 * server's data, and findText searches a view tree depth-first.
 */
package com.elvetix.elvetix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.gson.Gson

import manager.UserManager

import org.robolectric.Shadows.shadowOf

import stub.StubApiServer

/**
 * Runs the main looper until condition holds: replies from the stub server arrive from other threads.
 */
fun waitFor(condition: () -> Boolean) {
    // Gives up after 10 seconds; check then throws IllegalStateException with "timed out".
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/**
 * Gives a request that should not have been sent the time to arrive.
 */
fun settle() {
    // About 300 ms in all, with the looper idled after each step.
    repeat(10) {
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/**
 * Signs in the stub server's user as the login would: the user is saved through UserManager.
 */
fun signIn(stub: StubApiServer) {
    UserManager.saveUserInfo(Gson().fromJson(stub.users.getValue("1001"), UserInfo::class.java))
}

fun View.findText(text: String): TextView? {
    if (this is TextView && this.text.toString() == text) return this
    if (this !is ViewGroup) return null
    // Children are searched in order, so the first match in depth-first order is returned.
    return (0 until childCount).firstNotNullOfOrNull { i: Int -> getChildAt(i).findText(text) }
}
