/*
 * Reacts to a pending URI held in the given state. When one is set, a new coroutine in the
 * supplied scope compares it with the page already shown. If they match, it reloads the web view;
 * otherwise it opens the URI as a deep link to the lesson screen.
 */
package app.lesson2

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.navigateToDeepLink

internal class LoadUriCoroutine(private val uriState: e0.i0_2<Uri?>,
                                private val coroutineScope: CoroutineScope,
                                private val viewModel: LessonViewModel,
                                private val webView: LessonWebView,
                                private val navController: x2.l
) : suspend (CoroutineScope) -> Unit {


    override suspend fun invoke(scope: CoroutineScope) {
        val currentUri = uriState.value
        // A null URI means there is nothing to load, so nothing is launched.
        if (currentUri != null) {
            coroutineScope.launch {
                val currentLessonUri = Uri.parse(viewModel.page.url.value)
                // Both sides are parsed URIs, so a match means the shown lesson page was asked for
                // again.
                if (currentUri == currentLessonUri) {
                    webView.reload()
                } else {
                    navController.p()
                    val navOptions = D7.G0_2.c(LessonScreenNavOptionsBuilder())
                    navController.navigateToDeepLink(currentUri, "LessonScreen", navOptions = navOptions)
                }
            }
        }
    }
}
