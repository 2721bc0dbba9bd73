/*
 * Converts epoch milliseconds to and from one timestamp text format that has six fractional-second
 * digits and a numeric zone offset. It also turns such text into a short display string in the
 * device's locale. Each call builds its own SimpleDateFormat, so no formatter instance is shared
 * between threads.
 */
package com.syvinor.shake.internal

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object DateUtils {
    private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ"

    @JvmStatic
    fun now(): String {
        return formatTimestamp(Calendar.getInstance().timeInMillis)
    }

    @JvmStatic
    fun formatDisplayDate(dateString: String): String {
        return try {
            val formatter = SimpleDateFormat(DATE_FORMAT, Locale.US)
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            val date = formatter.parse(dateString)
            // The output looks like "5 Tue, 14:30" and uses the default locale and time zone; any
            // exception yields "".
            date?.let { SimpleDateFormat("d EEE, HH:mm", Locale.getDefault()).format(it) } ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun parseToMillis(dateString: String): Long {
        return try {
            val formatter = SimpleDateFormat(DATE_FORMAT, Locale.US)
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            // If parse returns null, the current time is used instead of 0; only a ParseException
            // maps to 0L.
            val date = formatter.parse(dateString) ?: Date()
            date.time
        } catch (e: ParseException) {
            0L
        }
    }

    @JvmStatic
    fun formatTimestamp(
        timestamp: Long,
        timeZone: TimeZone = TimeZone.getTimeZone("UTC")
    ): String {
        val sdf = SimpleDateFormat(DATE_FORMAT, Locale.US)
        // The Z in the pattern writes this zone's offset, for example +0000 for the UTC default.
        sdf.timeZone = timeZone

        val date = Calendar.getInstance()
        date.timeInMillis = timestamp
        return sdf.format(date.time)
    }

    // Drops the characters at positions 22 to 24 of the date string
    fun normalizeDateString(dateString: String?): String {
        return try {
            // The result keeps the first 22 characters plus everything from index 25 on, so it is
            // three characters shorter. A null string, or one shorter than 25 characters, throws
            // here and returns "".
            StringBuilder(dateString!!.length - 3).append(dateString, 0, 22)
                .append(dateString, 25, dateString.length).toString()
        } catch (e: Exception) {
            ""
        }
    }
}
