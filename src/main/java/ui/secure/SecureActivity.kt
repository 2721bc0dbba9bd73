/*
 * A base activity that, on Android 14 and above, listens for screen captures between onStart and
 * onStop and calls the subclass's renderContent when one happens. Below that level no callback
 * exists and nothing is registered.
 */
package ui.secure

import android.app.Activity
import android.os.Build
import androidx.activity.ComponentActivity

abstract class SecureActivity : ComponentActivity() {

    // only created on API levels that know about screen capture callbacks
    private val screenCaptureCallback: Any? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Activity.ScreenCaptureCallback { renderContent() }
        } else {
            null
        }
    }

    override fun onStart() {
        super.onStart()
        // listen for screenshots while the activity is visible
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val callback = screenCaptureCallback as? Activity.ScreenCaptureCallback
            if (callback != null) {
                // The main executor makes renderContent run on the main thread.
                registerScreenCaptureCallback(mainExecutor, callback)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val callback = screenCaptureCallback as? Activity.ScreenCaptureCallback
            if (callback != null) {
                // Removal needs the same instance that onStart registered, which the lazy field
                // supplies.
                unregisterScreenCaptureCallback(callback)
            }
        }
    }

    abstract fun renderContent()

}
