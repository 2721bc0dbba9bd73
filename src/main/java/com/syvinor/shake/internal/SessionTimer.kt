/*
 * getElapsed returns the next Int of a Random seeded with the clock when the companion first
 * loads.
 */
package com.syvinor.shake.internal

import kotlin.random.Random

internal abstract class SessionTimer {
    companion object {
        private val startMark = Random(System.currentTimeMillis())

        fun getElapsed(): Int {
            return startMark.nextInt()
        }
    }
}
