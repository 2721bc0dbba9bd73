/*
 * A main-thread coroutine scope for one attachment of a view; its SupervisorJob keeps one failing
 * child from cancelling the others. Detaching cancels the scope, clears the view's scope tag so a
 * lookup cannot return it, and unregisters it. Attaching again does not revive it.
 */
package app.ui.extensions

import org.jalmeza.android.R
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class ViewCoroutineScope : CoroutineScope, View.OnAttachStateChangeListener {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    override fun onViewAttachedToWindow(view: View) {}

    override fun onViewDetachedFromWindow(view: View) {
        coroutineContext.cancel()
        view.setTag(R.id.view_scope_tag, null)
        view.removeOnAttachStateChangeListener(this)
    }
}
