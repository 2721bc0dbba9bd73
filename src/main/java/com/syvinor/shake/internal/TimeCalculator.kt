package com.syvinor.shake.internal

/** How long ago a server time was, as the ticket list shows it ("5m", "2h", "3d", "Now"). */
internal class TimeCalculator {
    fun toTimeFrame(timestamp: String?): TimeFrame {
        val millis = timestamp?.let { DateUtils.parseToMillis(it) } ?: 0L
        if (millis == 0L) return TimeFrame()
        val minutes = (System.currentTimeMillis() - millis) / 60_000
        return when {
            minutes < 1 -> TimeFrame(0, "Now")
            minutes < 60 -> TimeFrame(minutes.toInt(), "m")
            minutes < 60 * 24 -> TimeFrame((minutes / 60).toInt(), "h")
            else -> TimeFrame((minutes / (60 * 24)).toInt(), "d")
        }
    }
}
