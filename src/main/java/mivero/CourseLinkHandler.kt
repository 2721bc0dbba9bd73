/*
 * Returns a URL callback that launches a coroutine in the given scope, reads the user's email from
 * the view model's store and opens the parsed link with it.
 */
package mivero

import android.content.Context
import android.net.Uri
import extensions.openLinkOrEmail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import flows.collectValue

internal fun CourseLinkHandler(
    scope: CoroutineScope,
    context: Context,
    viewModel: MiveRoViewModel
) = { url: String ->
    scope.launch {
        val uri = Uri.parse(url)
        val userStore = viewModel.userStore.collectValue()
        context.openLinkOrEmail(uri, userStore.user.email)
    }
}
