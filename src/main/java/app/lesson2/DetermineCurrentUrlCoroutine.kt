/*
 * A suspend block that returns the lesson screen's current url, which may be null.
 */
package app.lesson2

import kotlinx.coroutines.CoroutineScope

internal class DetermineCurrentUrlCoroutine(
    private val webView: LessonScreen,
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        return webView.url
    }
}
