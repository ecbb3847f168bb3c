/*
 * Shows the signed-in user's profile and lets them edit sex, avatar, nickname, signature and
 * birthday. Each editor (a bottom menu, an edit dialog or the date picker) ends in updateField.
 * updateField sends one key/value pair to the presenter, and its callback passes the pair to
 * applyUserInfoUpdate, which changes the shared userInfo, refreshes the label and saves the whole
 * record through UserManager. The avatar takes a longer path: the chosen image comes back through
 * onActivityResult and is uploaded first, and only the returned URL then goes through updateField.
 * currentDialog holds whichever dialog is open, and the dialog callbacks read their input back
 * from it.
 */
package com.elvetix.elvetix.m_ui

import manager.UserManager

import databinding.ActivityUserInfoBinding

import base.BaseActivity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.elvetix.elvetix.R
import com.elvetix.elvetix.UserInfo
import com.elvetix.elvetix.m_entity.ImageUrlInfo
import com.elvetix.elvetix.m_entity.TextItem
import com.elvetix.elvetix.m_entity.TextItemClickListener
import com.elvetix.elvetix.m_util.DatePickerDialog
import com.luck.picture.lib.PictureSelector

import java.io.File

import utils.DateUtil
import utils.ImageLoader
import utils.Md5Util

import dialog.BottomMenuDialog
import dialog.EditDialog

import picture.PictureImageEngine
import picture.PictureStyleConfig

import presenter.UserInfoPresenter

import storage.PreferenceStore

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class MUserInfoActivity : BaseActivity<UserInfoPresenter<MUserInfoActivity>, ActivityUserInfoBinding>(R.layout.activity_user_info) {
    /**
     * The dialog shown last. itemClickListener dismisses it, and the edit callbacks cast it to
     * EditDialog to read the input, so it must still hold that dialog when they run.
     */
    var currentDialog: Dialog? = null
    private var datePicker: DatePickerDialog? = null
    /**
     * Fetched from UserManager on first access; every later edit changes this one object, which is
     * then saved whole.
     */
    val userInfo by lazy { createUserInfo() }
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _: Map<String, Boolean> ->
            // The result is not used; the permission is checked again on the next avatar click.
        }
    /**
     * The row of the sex menu to highlight: 0 is male, 1 female and 2 other, matching the order in
     * which showSexDialog adds the rows.
     */
    var sexIndex = 0

    /**
     * These keys are both the field names passed to the presenter by updateField and the TextItem
     * tags that itemClickListener branches on.
     */
    val sexKey = "sex"
    val avatarKey = "avatar"
    val userNameKey = "user_name"
    val signKey = "sign"
    val birthdayKey = "birthday"

    override fun initListener() {
        getBinding().apply {
            btnSex.setOnClickListener { showSexDialog(it) }
            userIcon.setOnClickListener { onAvatarClick(it) }
            btnNickname.setOnClickListener { showNicknameDialog(it) }
            btnSign.setOnClickListener { showSignDialog(it) }
            btnBirthday.setOnClickListener { showBirthdayPicker(it) }
        }
    }

    override fun initView() {
        setTitleText(getString(R.string.loading))

        // A stored value other than "0" under the per-user sel_genter key overrides the sex from
        // userInfo, and picking a sex in the menu resets it to "0". A missing entry yields the "0"
        // default, and a null result keeps the stored sex.
        val sexOverride = PreferenceStore.getInstance().getString(UserManager.getUserKey() + "sel_genter", "0");
        if (sexOverride != null && sexOverride != "0"){
            userInfo.sex = sexOverride
        }

        getBinding().apply {
            ImageLoader.loadImage(userIcon, userInfo.avatar)
            tvNickname.text = userInfo.user_name
            tvUserId.text = userInfo.id
            tvSex.text = userInfo.sexType
            tvBirthday.text = userInfo.birthday
            tvSign.text = userInfo.sign
        }
        // Syncs the menu highlight with the sex shown, including any override applied above.
        updateSexIndex(userInfo.sex)
        initBirthdayPicker()
    }

    override fun initData() { /* 不需要实现 */
    }

    override fun initSavedState(savedInstanceState: Bundle?) { /* 不需要实现 */
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results with request code 188 are handled, the value passed last in the album and
        // camera chains; anything else goes straight to super.
        if (resultCode == RESULT_OK && requestCode == 188) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            // Only the first selected item is used.
            val img = selectList[0].d()
            val file = File(img)
            // The file is sent as a multipart part named "file" with an image/jpeg type, together
            // with its MD5. The URL returned by the upload is then saved as the avatar through
            // onAvatarUploaded.
            val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())

            val filePart =
                MultipartBody.Part.createFormData(
                    "file",
                    file.name,
                    requestFile
                )
            getPresenter().uploadAvatar(
                filePart,
                Md5Util.getFileMD5(file)
            ) { _, imageUrlInfo ->
                onAvatarUploaded(imageUrlInfo)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showSexDialog(view: View) {
        val list = arrayListOf<TextItem>()
        list.add(
            TextItem(
                getString(R.string.sex_male),
                itemClickListener,
                sexKey,
                value = "2"
            )
        )
        list.add(
            TextItem(
                getString(R.string.sex_female),
                itemClickListener,
                sexKey,
                value = "1"
            )
        )
        list.add(
            TextItem(
                getString(R.string.sex_other),
                itemClickListener,
                sexKey,
                value = "3"
            )
        )
        // The cancel row has an empty tag, so itemClickListener only dismisses the menu for it.
        list.add(TextItem(getString(R.string.cancel), itemClickListener, "", R.color.text_cancel))
        // Marks the current choice in red. For example, sex "1" gives sexIndex 1, so the second
        // row, female, is highlighted.
        list[sexIndex].color = R.color.red_ff0000
        currentDialog = BottomMenuDialog(this, list).apply { show() }
    }

    private fun showSignDialog(view: View) {
        currentDialog = EditDialog(
            this, getString(R.string.edit_sign), null, null,
            null, 20, null, { _ ->
                val content = (currentDialog as EditDialog).getInputText()
                // Empty input is ignored, so the signature cannot be cleared from here.
                if (!content.isNullOrEmpty()) {
                    updateField(signKey, content)
                }

            }, R.layout.layout_dialog_edit_sign
        ).apply {
            show()
        }
    }

    private fun showBirthdayPicker(view: View) {
        // The picker is given the date currently shown in the label.
        datePicker?.show(getBinding().tvBirthday.text.toString())
    }

    private fun showNicknameDialog(view: View) {
        currentDialog = EditDialog(
            this, getString(R.string.edit_nickname),
            null, null, null, 10, null, { clickedView ->
                onNicknameConfirmed(clickedView)
            }
        ).apply {
            show()
        }
    }

    private fun hasStoragePermission(): Boolean {
        // Android 13 and later read images through READ_MEDIA_IMAGES; older versions need
        // READ_EXTERNAL_STORAGE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun onAvatarClick(view: View) {
        // With permission granted, a menu with only an album row and a cancel row is shown.
        if (hasStoragePermission()) {
            val list = arrayListOf<TextItem>()
            list.add(
                TextItem(
                    getString(R.string.select_from_album),
                    itemClickListener,
                    avatarKey,
                    value = "onAlbum"
                )
            )
            list.add(TextItem(getString(R.string.cancel), itemClickListener, "", R.color.text_cancel))
            currentDialog = BottomMenuDialog(this, list).apply { show() }
        } else {
            // Without permission, this click only asks for it; the user has to tap the avatar
            // again once it is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionLauncher.launch(arrayOf(Manifest.permission.READ_MEDIA_IMAGES))
            } else {
                permissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
            }
        }
    }

    private fun openAlbum() {
        PictureSelector.create(this).openGallery(ge.b_2.A())
            .J(PictureImageEngine.create())
            .G0(1).I0(1).L(4).Z(true).a0(true).V(true)
            .I(true).K1(1, 1).B0(false).R(false)
            .E0(PictureStyleConfig.create()).F(true).G(0).C1(true).D1(true)
            .C1(true).D1(true).u(90).K0(100).d1(1).A(188)
    }

    private fun openCamera() {
        PictureSelector.create(this).openCamera(ge.b_2.A())
            .J(PictureImageEngine.create())
            .G0(1).I0(1).k(true).d1(1).E0(PictureStyleConfig.create())
            .t0(true).a0(true) .V(true).o(60).H(
                160,
                160
            ).K1(1, 1).I(true).F(true).C1(true).D1(true).C1(true)
            .D1(true).u(90).K0(100).O(true).A(188)
    }

    /**
     * Shared by every BottomMenuDialog row in this screen. It closes the menu first, then acts on
     * the row's tag and value.
     */
    val itemClickListener = object : TextItemClickListener {
        override fun click(item: TextItem) {
            currentDialog?.dismiss()
            val key = item.tag
            if (!key.isNullOrEmpty()) {
                // Avatar rows open the image selector and return early, because the avatar is only
                // updated after the upload completes.
                if (key == avatarKey) {
                    when (item.value) {
                        "onCamera" -> openCamera()
                        "onAlbum" -> openAlbum()
                    }
                    return;
                }
                // Picking a sex clears the sel_genter override, so initView no longer replaces the
                // saved value.
                if (key == sexKey) {
                    updateSexIndex(item.value)
                    PreferenceStore.getInstance().putString(
                        UserManager.getUserKey() + "sel_genter", "0",
                    );
                }
                // Sex and any other tagged row send their value as is, for example "2" for male.
                updateField(key, item.value)
            }
        }
    }

    private fun onNicknameConfirmed(view: View) {
        val content = (currentDialog as EditDialog).getInputText()
        if (!content.isNullOrEmpty()) {
            updateField(userNameKey, content)
        }
    }

    /**
     * Values other than "1", "2" and "3" leave sexIndex unchanged.
     */
    private fun updateSexIndex(value: String) {
        when (value) {
            "1" -> sexIndex = 1
            "2" -> sexIndex = 0
            "3" -> sexIndex = 2
        }
    }

    private fun initBirthdayPicker() {
        // The picked time, in milliseconds, is passed to onBirthdayPicked.
        datePicker = DatePickerDialog(
            this,
            { selectTime: Long -> onBirthdayPicked(selectTime) },
            DateUtil.parseDate("1960-01-01", false),
            System.currentTimeMillis()
        )
        datePicker?.setTouchCancelable(true);

        datePicker?.showTime(false);
        datePicker?.setLoop(false);
        datePicker?.setShowAnim(false);
    }

    private fun updateField(key: String, value: String) {
        // The local record and labels change only when the presenter invokes this callback, not
        // when the request is sent.
        getPresenter().updateUserInfo(key, value) { _, _ ->
            applyUserInfoUpdate(key, value)

        }
    }

    /**
     * Each known key updates its field and label. The avatar branch stores the new URL and reloads
     * the image from it.
     */
    private fun applyUserInfoUpdate(key: String, value: String) {
        if (key == sexKey) {
            userInfo.sex = value
            getBinding().tvSex.text = userInfo.sexType
        } else if (key == avatarKey) {
            userInfo.avatar = value
            ImageLoader.loadImage(getBinding().userIcon, value)
        } else if (key == userNameKey) {
            userInfo.user_name = value
            getBinding().tvNickname.text = value
        } else if (key == signKey) {
            userInfo.sign = value
            getBinding().tvSign.text = value
        } else if (key == birthdayKey) {
            userInfo.birthday = value
            getBinding().tvBirthday.text = value
        }
        // The whole record is saved after every update, even for a key that matched no branch.
        UserManager.saveUserInfo(userInfo)
    }

    private fun createUserInfo(): UserInfo {
        return UserManager.getUserInfo()
    }

    private fun onBirthdayPicked(selectTime: Long) {
        // The label is set at once, before the presenter answers. Its trimmed text becomes the
        // value sent, so the stored birthday takes DateUtil.formatDate's format.
        getBinding().tvBirthday.text = DateUtil.formatDate(selectTime, false)
        updateField(birthdayKey, getBinding().tvBirthday.text.toString().trim())
    }

    private fun onAvatarUploaded(imageUrlInfo: ImageUrlInfo) {
        // Only code 1 continues. The URL then goes through updateField like any other field, so
        // the presenter is sent the new avatar as well.
        if (imageUrlInfo.code == 1) {
            updateField(avatarKey, imageUrlInfo.url)
        }
    }
}
