/*
 * Picks the page for a lesson's loading state inside `AnimatedContent`. A failure shows either
 * `ErrorPage` or `RetryContent`, depending on the failure reason. Every other state shows an empty
 * box that fills the available space.
 */
package components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.lesson2.LessonViewModel
import errors.ErrorPage

internal class LoadingStateContent(
    private val onRetry: () -> Unit,
) : @Composable (AnimatedContentScope, LessonViewModel.PageState) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, targetState: LessonViewModel.PageState) {
        if (targetState is LessonViewModel.PageState.Failure) {
            // The first failure reason has its own page; the other three share the retry content.
            when (targetState.reason.ordinal) {
                // Pages are picked by enum ordinal, so reordering the reason enum changes which
                // page each reason gets; an ordinal above 3 throws.
                0 -> ErrorPage(onRetry)
                1, 2, 3 -> RetryContent(onRetry, Modifier.fillMaxSize())
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            Box(Modifier.fillMaxSize())
        }
    }
}
