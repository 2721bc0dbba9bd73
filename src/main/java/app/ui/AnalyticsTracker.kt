/*
 * Enqueues SegmentAnalyticsWorker on the view model's WorkManager only when enabled is true; false
 * does nothing and cancels no work.
 */
package app.ui

import app.ui.extensions.getWorkManager
import org.jalmeza.android.network.workers.SegmentAnalyticsWorker

internal class AnalyticsTracker(private val viewModel: MainViewModel) {
    suspend operator fun invoke(enabled: Boolean) {
        if (enabled) {
            SegmentAnalyticsWorker.enqueue(
                viewModel.appContext.getWorkManager(),
                true
            )
        }
    }
}
