package com.syvinor.shake.internal

/**
 * Started once by Shake.start with no parameters. Nothing in the tree tells what it starts
 * beyond that call, so starting it does nothing more.
 */
internal class AnalyticsInitializer {
    fun start(@Suppress("UNUSED_PARAMETER") params: Unit?) {}
}
