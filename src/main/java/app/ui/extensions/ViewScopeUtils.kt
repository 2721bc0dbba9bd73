package app.ui.extensions

import org.jalmeza.android.R
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * Gets or creates a CoroutineScope for this view that is cancelled when the view is detached from its window.
 * A scope created while the view is not attached is returned already cancelled.
 */
fun View.getOrCreateViewScope(): CoroutineScope {
    val existingScope = getTag(R.id.view_scope_tag) as? CoroutineScope
    // A cancelled scope left in the tag is replaced rather than returned.
    if (existingScope?.isActive == true) {
        return existingScope
    }

    val newScope = ViewCoroutineScope()
    if (isAttachedToWindow) {
        addOnAttachStateChangeListener(newScope)
        setTag(R.id.view_scope_tag, newScope)
    } else {
        // A detached view would never send a detach event to cancel this scope, so it is cancelled
        // now and not stored.
        newScope.cancel()
    }

    return newScope
}
