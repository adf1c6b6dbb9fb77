/*
 * Formats the current time, dates and millisecond timestamps with `SimpleDateFormat`. On failure
 * it returns an empty string or 0L rather than throwing. The time pattern comes from the
 * "time_format" preference and defaults to "hh:mm a". The object also holds a small view helper
 * that animates horizontal scale.
 */
package app.ui

import android.animation.ObjectAnimator
import android.view.View
import app.storage.AppPrefs
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    /**
     * Animates only `scaleX`, from its current value to `scale`, over 150 ms. A null view does
     * nothing.
     */
    fun animateScale(view: View?, scale: Float) {
        view?.let {
            ObjectAnimator.ofFloat(it, "scaleX", scale).apply {
                duration = 150
                start()
            }
        }
    }

    fun getTimeFormat():  String {
        // An invalid pattern stored in preferences makes the `SimpleDateFormat` constructor throw,
        // and the catch returns an empty string.
        val timeFormat = AppPrefs.prefs?.getString("time_format", "hh:mm a") ?: "hh:mm a"
        return try {
            val dateFormat = SimpleDateFormat(timeFormat, Locale.getDefault())
            dateFormat.format(Calendar.getInstance().time)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getCurrentDate(): String {
        val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        return try {
            dateFormat.format(Calendar.getInstance().time)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Reformats a "yyyy-MM-dd" string as "dd-MMM-yyyy". Input that cannot be parsed returns an
     * empty string, and the month abbreviation follows the device locale.
     */
    fun convertDate(inputDate: String): String = try {
        val originalFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val targetFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
        val date = originalFormat.parse(inputDate)
        targetFormat.format(date!!)
    } catch (e: Exception) {
        ""
    }

    fun getCurrentTimestamp(): String = try {
        val calendar = Calendar.getInstance()
        // Produces a 12-digit string: two digits each for year, month, day, hour, minute and
        // second.
        val dateFormat = SimpleDateFormat("yyMMddHHmmss", Locale.getDefault())
        dateFormat.format(calendar.time)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    fun getCurrentDateOnly(): String = try {
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        dateFormat.format(calendar.time)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    fun formatTimestamp(timestamp: Long): String {
        val timeFormat = AppPrefs.prefs?.getString("time_format", "hh:mm a") ?: "hh:mm a"
        return try {
            // `Locale.US` keeps the AM/PM marker and digits in English whatever the device
            // language is. `getTimeFormat`, by contrast, uses the default locale.
            val dateFormat = SimpleDateFormat(timeFormat, Locale.US)
            dateFormat.format(Date(timestamp))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
    fun formatTimestampDefault(timestamp: Long): String {
        // Same pattern lookup and `Locale.US` formatting as `formatTimestamp`, so both return the
        // same text for the same input.
        val timeFormat = AppPrefs.prefs?.getString("time_format", "hh:mm a") ?: "hh:mm a"
        return try {
            val dateFormat = SimpleDateFormat(timeFormat, Locale.US)
            dateFormat.format(Date(timestamp))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Null or empty input returns 0L at once. Otherwise the text is parsed in the device time
     * zone, and `AppUtils.getTimeOffset()` is added as a Long.
     */
    fun parseDateToMillis(dateTime: String?): Long {
        if (dateTime.isNullOrEmpty()) return 0L
        return try {
            // `SimpleDateFormat` is lenient by default, so out-of-range fields roll over instead
            // of failing: month 13 becomes January of the following year.
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val parsedDate = formatter.parse(dateTime)
            (parsedDate?.time ?: 0L)+ AppUtils.getTimeOffset().toLong()
        } catch (e: Exception) {
            0L
        }
    }
}
