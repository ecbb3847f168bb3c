/*
 * Puts setter-style options in front of the platform DatePickerDialog. show parses the starting
 * date with DateUtil, clamps it to the range and reports the pick as epoch milliseconds. show
 * reads the options once, so they must be set before it is called.
 */
package com.elvetix.elvetix.m_util

import android.content.Context

import java.util.Calendar

import utils.DateUtil

/**
 * Picks a day from startMillis to endMillis with the platform's date picker and hands the start of
 * that day (local time) to onPicked. The platform picker has no time columns and no looping wheels.
 */
class DatePickerDialog(
    private val context: Context,
    private val onPicked: (Long) -> Unit,
    private val startMillis: Long,
    private val endMillis: Long
) {
    private var touchCancelable = true
    private var withTime = false
    private var showAnim = true

    fun setTouchCancelable(cancelable: Boolean) {
        touchCancelable = cancelable
    }

    /**
     * Whether the date handed to show carries a time ("yyyy-MM-dd HH:mm:ss").
     */
    fun showTime(show: Boolean) {
        withTime = show
    }

    fun setLoop(loop: Boolean) {
        // The platform picker's days never loop, so there is nothing to switch.
    }

    fun setShowAnim(show: Boolean) {
        showAnim = show
    }

    /**
     * Opens on date, or on the end of the range when date is not a date; a date out of the range opens
     * on its nearest end.
     */
    fun show(date: String) {
        // With withTime false, "1994-06-15" parses to local midnight of that day; a malformed
        // string throws ParseException and falls back to endMillis.
        val shown = runCatching { DateUtil.parseDate(date, withTime) }.getOrDefault(endMillis)
        // coerceIn throws IllegalArgumentException when startMillis is greater than endMillis, so
        // the range must be ordered.
        val calendar = Calendar.getInstance().apply { timeInMillis = shown.coerceIn(startMillis, endMillis) }
        // Months are zero-based in both the listener and Calendar, so no shift is needed; clear()
        // drops the current time, so the result is that day's midnight.
        android.app.DatePickerDialog(
            context,
            { _, year, month, day ->
                onPicked(Calendar.getInstance().apply { clear(); set(year, month, day) }.timeInMillis)
            },
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            datePicker.minDate = startMillis
            datePicker.maxDate = endMillis
            setCanceledOnTouchOutside(touchCancelable)
            // Zero removes the window's animations.
            if (!showAnim) window?.setWindowAnimations(0)
            show()
        }
    }
}
