/*
 * Formats the current time as a second-precision timestamp with a numeric zone offset such as
 * +0000. On API 26 and later it formats a ZonedDateTime with DateTimeFormatter. Older versions
 * fall back to one shared SimpleDateFormat, which is used under a class lock.
 */
package app.util

import android.os.Build
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

object IsoDateFormats {
    private val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
    /**
     * Null below API 26, so it is only read behind the same version check.
     */
    private val isoFormatApi26: DateTimeFormatter? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
    } else null

    @Suppress("unused")
    private val isoFormatPrecise = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZZZZZ", Locale.US)

    fun currentTimestamp(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = isoFormatApi26!!
            return formatter.format(ZonedDateTime.now())
        }
        // SimpleDateFormat is not thread-safe
        synchronized(IsoDateFormats::class.java) {
            return isoFormat.format(Date())
        }
    }
}
