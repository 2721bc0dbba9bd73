package com.syvinor.shake.internal

/** Opens a new report when the user takes a screenshot, if screenshot invocation is on. */
internal class ScreenshotEventHandler(
    private val featureFlagProvider: FeatureFlagProvider,
    private val screenHandler: ScreenHandler,
) {
    fun handleScreenshot() {
        if (!featureFlagProvider.isScreenshotFeatureEnabled()) return
        if (SettingsStore.isInvocationActive || SettingsStore.isPromptVisible) return
        screenHandler.refreshReport(SettingsStore.reportConfiguration.isScreenshotIncluded, true, true)
    }
}
