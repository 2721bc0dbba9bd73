package util

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The coroutine scope of [view] (written from its callers, LaunchBridgeCoroutine and the lesson web view's
 * bridge): the scope of the lifecycle the view is shown in, so work launched there ends with it; a view
 * not yet in a window gets a main-thread scope of its own.
 */
fun viewCoroutineScope(view: View): CoroutineScope =
    view.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
