/*
 * On dispose, puts the view model's current web view in the lesson provider's state cache, then
 * launches LessonDisposeJob in the application scope, which outlives the screen.
 */
package app.lesson2

import androidx.compose.runtime.DisposableEffectResult
import app.ui.extensions.getApplicationScope
import kotlinx.coroutines.launch

class LessonWebViewDisposer(
    private val viewModel: LessonViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        val lessonProvider = this.viewModel.lessonProvider
        val webView = this.viewModel.webView.value
        lessonProvider.stateCache.put(webView)
        getApplicationScope(this.viewModel.context).launch(block = LessonDisposeJob(this.viewModel))
    }
}
