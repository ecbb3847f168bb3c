/*
 * Robolectric tests of the profile screen against the stub server. Before each test, stub user
 * 1001 is signed in and the screen is opened with its avatar loaded. Tests drive the screen
 * through its dialogs and then check three places: the screen, the stub's stored user, and the
 * local copy in UserManager. Helpers reopen the screen to check what persists, fill and confirm an
 * EditDialog, and replay an album pick. Together the tests fix the rules the screen must keep:
 * length limits, the stored sex override, the permission gate and MD5-checked uploads.
 */
package com.elvetix.elvetix

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.InputType
import android.widget.EditText

import com.elvetix.elvetix.m_ui.MUserInfoActivity

import dialog.BottomMenuDialog
import dialog.EditDialog

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler

import java.io.File

import manager.UserManager

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import storage.PreferenceStore

import stub.StubApiServer

import utils.DateUtil
import utils.Md5Util

@RunWith(RobolectricTestRunner::class)
class MUserInfoActivityTest {
    /**
     * A new stub per test instance, shut down in stop.
     */
    private val stub = StubApiServer().start()
    private lateinit var activity: MUserInfoActivity
    /**
     * A getter, so it follows activity when a test reopens the screen.
     */
    private val binding get() = activity.getBinding()
    /**
     * The stub's live record of user 1001, read after requests to see what the server stored.
     */
    private val stubUser get() = stub.users.getValue("1001")

    @Before
    fun open() {
        signIn(stub)
        activity = openProfile()
    }

    @After
    fun stop() {
        // Undoes the io scheduler swap made in refusedUploadLeavesTheAvatar, so later tests use
        // real threads.
        RxJavaPlugins.reset()
        stub.server.shutdown()
    }

    /**
     * A fresh screen loads from the stored user and the stub; waiting for the avatar means callers
     * start from a fully loaded screen.
     */
    private fun openProfile(): MUserInfoActivity {
        val opened = Robolectric.buildActivity(MUserInfoActivity::class.java).setup().get()
        waitFor { opened.getBinding().userIcon.drawable != null }
        return opened
    }

    /**
     * The width tells the images apart: 64 for the stub's stored avatar, 32 for the picked file.
     */
    private fun avatarWidth() = (binding.userIcon.drawable as BitmapDrawable).bitmap.width

    /**
     * Opens a dialog through click, types the text and confirms. Confirm closes the dialog, so it
     * is returned only for inspection.
     */
    private fun editDialog(click: () -> Unit, text: String): EditDialog {
        click()
        val dialog = ShadowDialog.getLatestDialog() as EditDialog
        dialog.requireViewById<EditText>(R.id.et_content).setText(text)
        dialog.requireViewById<android.view.View>(R.id.btn_confirm).performClick()
        return dialog
    }

    @Test
    fun opensWithTheSignedInUser() {
        // Expected values are stub user 1001's profile.
        assertEquals(64, avatarWidth())
        assertEquals("Mira", binding.tvNickname.text.toString())
        assertEquals("1001", binding.tvUserId.text.toString())
        assertEquals("Female", binding.tvSex.text.toString())
        assertEquals("1994-06-15", binding.tvBirthday.text.toString())
        assertEquals("Short films at night", binding.tvSign.text.toString())
    }

    @Test
    fun storedSexOverrideReplacesTheShownSex() {
        // The key is the user id followed by "sel_genter"; a stored "3" shows Other over the
        // server's sex, while "0" falls back to it.
        PreferenceStore.getInstance().putString("1001sel_genter", "3")
        assertEquals("Other", openProfile().getBinding().tvSex.text.toString())
        PreferenceStore.getInstance().putString("1001sel_genter", "0")
        assertEquals("Female", openProfile().getBinding().tvSex.text.toString())
    }

    @Test
    fun sexMenuHighlightsTheCurrentRowAndSendsThePickedOne() {
        // With the override at "1", the Female row must be drawn in red_ff0000 and the other rows
        // must not.
        PreferenceStore.getInstance().putString("1001sel_genter", "1")
        binding.btnSex.performClick()
        val menu = ShadowDialog.getLatestDialog() as BottomMenuDialog
        val root = menu.window!!.decorView
        assertEquals(activity.getColor(R.color.red_ff0000), root.findText("Female")!!.currentTextColor)
        assertTrue(root.findText("Male")!!.currentTextColor != activity.getColor(R.color.red_ff0000))
        // Picking Male must close the menu, send sex "2", update the local user and reset the
        // override to "0", so Male still shows after reopening.
        root.findText("Male")!!.performClick()

        assertFalse(menu.isShowing)
        waitFor { binding.tvSex.text.toString() == "Male" }
        assertEquals("2", stubUser["sex"].asString)
        assertEquals("2", UserManager.getUserInfo().sex)
        assertEquals("0", PreferenceStore.getInstance().getString("1001sel_genter", null))
        assertEquals("Male", openProfile().getBinding().tvSex.text.toString())
    }

    @Test
    fun cancelRowOnlyClosesTheMenu() {
        // Counted first, so any request sent by the cancel would show as a difference.
        val requests = stub.server.requestCount
        binding.btnSex.performClick()
        val menu = ShadowDialog.getLatestDialog()
        menu.window!!.decorView.findText("Cancel")!!.performClick()
        settle()
        assertFalse(menu.isShowing)
        assertEquals(requests, stub.server.requestCount)
        assertEquals("Female", binding.tvSex.text.toString())
    }

    @Test
    fun nicknameIsSentCutToTenCharacters() {
        // The shown, sent and stored nickname is the first ten characters, "Mira Moonl".
        editDialog({ binding.btnNickname.performClick() }, "Mira Moonlight")
        waitFor { binding.tvNickname.text.toString() == "Mira Moonl" }
        assertEquals("Mira Moonl", stubUser["user_name"].asString)
        assertEquals("Mira Moonl", UserManager.getUserInfo().user_name)
    }

    @Test
    fun emptyNicknameSendsNothing() {
        val requests = stub.server.requestCount
        // Confirming an empty nickname still closes the dialog, but it must send no request and
        // keep the old name.
        val dialog = editDialog({ binding.btnNickname.performClick() }, "")
        settle()
        assertFalse(dialog.isShowing)
        assertEquals(requests, stub.server.requestCount)
        assertEquals("Mira", binding.tvNickname.text.toString())
    }

    @Test
    fun signIsEditedInItsOwnLayoutAndCutToTwentyCharacters() {
        // The sign uses a multi-line input and keeps twenty characters, "Rain on the harbor a".
        val dialog = editDialog({ binding.btnSign.performClick() }, "Rain on the harbor at dawn")
        val input = dialog.requireViewById<EditText>(R.id.et_content)
        assertTrue(input.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE != 0)
        waitFor { binding.tvSign.text.toString() == "Rain on the harbor a" }
        assertEquals("Rain on the harbor a", stubUser["sign"].asString)
        assertEquals("Rain on the harbor a", UserManager.getUserInfo().sign)
    }

    @Test
    fun birthdayPickerOpensOnTheShownDateAndSendsThePick() {
        binding.btnBirthday.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so 1994-06-15 reads as (1994, 5, 15).
        assertEquals(listOf(1994, 5, 15), picker.datePicker.run { listOf(year, month, dayOfMonth) })
        // The range runs from local midnight of 1960-01-01 to about now; the max may be up to a
        // minute old.
        assertEquals(DateUtil.parseDate("1960-01-01", false), picker.datePicker.minDate)
        assertTrue(picker.datePicker.maxDate in System.currentTimeMillis() - 60_000..System.currentTimeMillis())

        // Month 2 is March, so the pick must show as "2001-03-04".
        picker.updateDate(2001, 2, 4)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { binding.tvBirthday.text.toString() == "2001-03-04" }
        waitFor { stubUser["birthday"].asString == "2001-03-04" }
        waitFor { UserManager.getUserInfo().birthday == "2001-03-04" }
    }

    @Test
    fun avatarClickWithoutPermissionRequestsIt() {
        // Without READ_MEDIA_IMAGES granted, the click must ask for it and open no menu.
        binding.userIcon.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions.toList())
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    /**
     * Picks a 32x16 image through the avatar menu, as the album would hand it back.
     */
    private fun pickAvatar(): File {
        // With the permission granted first, the click opens the avatar menu instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        binding.userIcon.performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.findText("Select from album")!!.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, started.intent.action)
        assertEquals(188, started.requestCode)

        // A real PNG in the cache dir, so the screen can read it, hash it and upload it.
        val file = File(activity.cacheDir, "picked.png")
        file.outputStream().use { Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Delivers the album result as if the user had picked this file.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        return file
    }

    @Test
    fun pickedAvatarIsUploadedAndShown() {
        // Hashed right after the pick, while the file is unchanged.
        val md5 = Md5Util.getFileMD5(pickAvatar())
        waitFor { avatarWidth() == 32 }
        // The stub names the stored avatar after the file's MD5.
        assertEquals("http://localhost:18080/files/avatar/$md5", stubUser["avatar"].asString)
        // Reopening must show the new avatar from the stored user, not only in the current view.
        activity = openProfile()
        assertEquals(32, avatarWidth())
    }

    @Test
    fun refusedUploadLeavesTheAvatar() {
        // A TestScheduler for io holds each request until triggerActions, so the file can change
        // between hashing and upload in a fixed order.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        val requests = stub.server.requestCount
        // The file changes after its MD5 is taken, so the server refuses the upload.
        pickAvatar().appendText("changed")
        // Two rounds of triggerActions and settle let the upload go out and its refusal come back.
        io.triggerActions()
        settle()
        io.triggerActions()
        settle()
        // Exactly one request, the refused upload, must reach the server.
        assertEquals(requests + 1, stub.server.requestCount)
        // After the refusal the stub keeps its earlier avatar url, and the screen keeps the
        // 64-pixel image.
        assertEquals("http://localhost:18080/files/placeholder.png", stubUser["avatar"].asString)
        assertEquals(64, avatarWidth())
    }
}
