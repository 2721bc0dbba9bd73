package extensions

import android.content.Context
import android.net.Uri
import android.view.View
import app.ui.extensions.getOrCreateViewScope
import kotlinx.coroutines.CoroutineScope

/** The view's coroutine scope, cancelled when the view leaves its window (app.ui.extensions). */
val View.viewScope: CoroutineScope
    get() = getOrCreateViewScope()

/** Opens [uri] in the browser, or a support email for a mailto link (app.ui.extensions). */
fun Context.openLinkOrEmail(uri: Uri, profileId: String?) =
    app.ui.extensions.openLinkOrEmail(this, uri, profileId)
