package com.syvinor.shake.internal

/** The time stamp that stored log, notification and touch events carry (DateUtils.now). */
class TimestampClock : StringSupplier {
    override fun get(): String = DateUtils.now()
}
