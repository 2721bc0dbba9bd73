/*
 * Formats a count and unit, e.g. TimeFrame(3, "d") gives "3d", TimeFrame(0, "d") gives "d".
 */
package com.syvinor.shake.internal

data class TimeFrame(val count: Int = 0, val timeFrame: String = "") {
    override fun toString(): String {
        if (count > 0) {
            return "${count}${timeFrame}"
        }
        return timeFrame
    }
}
