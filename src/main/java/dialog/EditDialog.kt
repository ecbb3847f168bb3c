/*
 * A dialog for editing one piece of text, built from a layout resource. confirmListener runs
 * before dismiss, so it can read getInputText while the dialog is still showing. The length filter
 * cuts the text, so callers get at most maxLength characters.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.elvetix.elvetix.R

/**
 * A text input of at most maxLength characters under a title. Confirm and cancel each call their
 * listener, then close the dialog. layoutId holds tv_title, et_content, btn_cancel and btn_confirm.
 */
class EditDialog(
    context: Context,
    title: String?,
    content: String?,
    hint: String?,
    confirmText: String?,
    maxLength: Int,
    cancelListener: ((View) -> Unit)?,
    confirmListener: (View) -> Unit,
    layoutId: Int = R.layout.layout_dialog_edit
) : Dialog(context) {
    private val etContent: EditText

    init {
        setContentView(layoutId)
        requireViewById<TextView>(R.id.tv_title).text = title
        etContent = requireViewById<EditText>(R.id.et_content).apply {
            // The filter applies to setText as well as typing; with maxLength 10, "Mira Moonlight"
            // becomes "Mira Moonl".
            filters = arrayOf(InputFilter.LengthFilter(maxLength))
            // Set after the filter, so the initial content is cut as well.
            setText(content)
            this.hint = hint
        }
        requireViewById<Button>(R.id.btn_confirm).apply {
            // A null confirmText keeps the button text from the layout.
            if (confirmText != null) text = confirmText
            setOnClickListener {
                confirmListener(it)
                dismiss()
            }
        }
        requireViewById<Button>(R.id.btn_cancel).setOnClickListener {
            // cancelListener may be null; the dialog still closes.
            cancelListener?.invoke(it)
            dismiss()
        }
    }

    /**
     * The current text, already cut to maxLength by the filter.
     */
    fun getInputText(): String? = etContent.text?.toString()
}
