/*
 * Converts between epoch milliseconds and "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" strings in the
 * default time zone. A new SimpleDateFormat is made per call, so calls from several threads share
 * no formatter state.
 */
package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    private fun format(withTime: Boolean) =
        SimpleDateFormat(if (withTime) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd", Locale.US)

    /**
     * Throws ParseException when date is not in the format.
     */
    fun parseDate(date: String, withTime: Boolean): Long = format(withTime).parse(date)!!.time

    fun formatDate(time: Long, withTime: Boolean): String = format(withTime).format(Date(time))
}
