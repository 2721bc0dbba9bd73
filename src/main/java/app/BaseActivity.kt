package app

import ui.secure.SecureActivity

/**
 * Base of the app's Compose activities (MainActivity): a screen capture reported by
 * SecureActivity reaches onScreenshotTaken, which subclasses override.
 */
abstract class BaseActivity : SecureActivity() {

    override fun renderContent() {
        onScreenshotTaken()
    }

    open fun onScreenshotTaken() {
    }
}
