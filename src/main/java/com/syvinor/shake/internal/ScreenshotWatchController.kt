/*
 * Holds one screenshot watcher and forwards each of its events to the screenshot event handler.
 * startWatching must run first; until then pause and resume do nothing because the watcher is
 * null.
 */
package com.syvinor.shake.internal

internal class ScreenshotWatchController(
    private val shootWatchFactory: ShootWatchFactory,
    private val featureFlagProvider: FeatureFlagProvider,
    private val screenProvider: ScreenProvider,
    private val screenshotEventHandler: ScreenshotEventHandler,
) : ShootWatch.ShootWatchListener {

    private var shootWatch: ShootWatch? = null

    fun startWatching() {
        shootWatch = shootWatchFactory.create(this)
    }

    fun updateWatching() {
        // While the feature flag is enabled this resumes; otherwise pauseWatching's own checks apply.
        if (!featureFlagProvider.isScreenshotFeatureEnabled()) {
            pauseWatching()
        } else {
            resumeWatching()
        }
    }

    fun pauseWatching() {
        // Pausing needs the feature flag on and no visible screen; a visible screen keeps the
        // watcher running.
        if (featureFlagProvider.isScreenshotFeatureEnabled() && !screenProvider.isScreenVisible) {
            shootWatch?.pause()
        }
    }

    fun resumeWatching() {
        shootWatch?.resume()
    }

    override fun onShootWatchEvent() {
        screenshotEventHandler.handleScreenshot()
    }
}
