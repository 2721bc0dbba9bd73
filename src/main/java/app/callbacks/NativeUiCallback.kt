package app.callbacks

/**
 * The attributes of one "mobile_native_ui" event: the screen class goes in as its "action" (as the
 * older MobileNativeUiAnalyticsProvider tagged each action), then the caller's own callback runs,
 * so it can add to or overwrite it.
 */
class NativeUiCallback(
    private val screenClass: String,
    private val callback: MutableMap<String, Any?>.() -> Unit,
) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(attributes: MutableMap<String, Any?>) {
        attributes["action"] = screenClass
        attributes.callback()
    }
}
