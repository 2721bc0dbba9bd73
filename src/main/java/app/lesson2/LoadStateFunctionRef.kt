/*
 * A suspend function that forwards the reload flag, the prolonged load state and the error sources
 * to the web view's determineLoadState, returning its result.
 */
package app.lesson2

internal class LoadStateFunctionRef(
    private val webView: LessonWebView,
) : suspend (Boolean, LessonWebView.ProlongedLoadState, List<ErrorSource>) -> Any? {
    override suspend fun invoke(
        reload: Boolean,
        state: LessonWebView.ProlongedLoadState,
        sources: List<ErrorSource>,
    ): Any? {
        return webView.determineLoadState(reload, state, sources)
    }
}
