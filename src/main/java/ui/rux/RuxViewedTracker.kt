/*
 * Marks the prompt as viewed, then logs a viewed_rux action; onViewed only launches, so tracking
 * does not wait for it.
 */
package ui.rux

import analytics.extensions.ActionPropertiesDispatcher
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

suspend fun RuxViewedTracker(viewModel: RuxViewModel) {
    viewModel.onViewed()
    val rux = viewModel.rux

    AnalyticsProviderHub.trackAction(
        "viewed_rux",
        ActionPropertiesDispatcher(rux),
    )
}
