package com.syvinor.shake.internal

/**
 * Puts the right-edge pan invocation (TouchInterceptor's listener) on the attached activity while
 * it is switched on (ShakeGlobalReportConfiguration.isInvokeShakeOnRightEdgePan) and Shake is
 * closed, and takes it off while Shake is shown.
 */
internal class NotificationController(
    private val featureFlagProvider: FeatureFlagProvider,
    private val overlay: TouchInterceptor,
    private val screenProvider: ScreenProvider,
    private val screenHandler: ScreenHandler,
) {
    private var listener: TouchListener? = null

    fun start() {
        listener = overlay.createListener()
    }

    fun pause() {
        listener?.unbind()
    }

    fun resume() {
        if (featureFlagProvider.isEdgePanEnabled()) listener?.bind()
    }

    fun onAppLaunch() {
        if (featureFlagProvider.isEdgePanEnabled()) listener?.bind() else listener?.unbind()
    }
}
