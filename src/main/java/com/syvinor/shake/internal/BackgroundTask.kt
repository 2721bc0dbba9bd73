package com.syvinor.shake.internal

/** Told when the app's process comes to the foreground or goes to the background. */
interface BackgroundTask {
    fun onForeground()
    fun onBackground()
}
