/*
 * Builds a list dialog in code from TextItems and places it at the bottom of the screen. Each row
 * passes its own item to that item's listener. A click does not close the dialog by itself, so a
 * listener that should close the menu must dismiss it.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.elvetix.elvetix.m_entity.TextItem

/**
 * A menu at the bottom of the screen: a row a TextItem, in the item's colour. A click hands the item
 * to its listener.
 */
class BottomMenuDialog(context: Context, items: List<TextItem>) : Dialog(context) {
    init {
        // 16dp in pixels; on a screen of density 2.0 that is 32 px on each side.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            items.forEach { item ->
                addView(TextView(context).apply {
                    text = item.text
                    textSize = 16f
                    gravity = Gravity.CENTER
                    setPadding(padding, padding, padding, padding)
                    // color is a colour resource id read with getColor; 0 keeps the TextView's
                    // default colour.
                    if (item.color != 0) setTextColor(context.getColor(item.color))
                    setOnClickListener { item.listener.click(item) }
                }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        })
        // Bottom gravity and full width make the menu span the bottom edge of the screen.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
