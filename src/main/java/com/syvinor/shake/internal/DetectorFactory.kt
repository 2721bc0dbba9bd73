/*
 * Builds a new ShakeDetector on each call, reporting to the given listener.
 */
package com.syvinor.shake.internal

internal class DetectorFactory {
    fun create(listener: ShakeDetector.ShakeListener): ShakeDetector = ShakeDetector(listener)
}
