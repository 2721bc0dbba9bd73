/*
 * Reports each pager page the user lands on. The current page is read through snapshotFlow, and
 * for every new value the matching NuxPage is sent to analytics and then to onStepChanged.
 */
package onboarding

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import app.nux.NuxPage
import analytics.extensions.StepTrackAction
import kotlinx.coroutines.flow.collectLatest
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

private class NuxSliderStepCollector(
    private val pagerState: PagerState,
    private val stepsState: androidx.compose.runtime.State<List<NuxPage>>,
    private val onStepChanged: (NuxPage) -> Unit,
) {
    suspend fun collect() {
        val flow = N1.i0_2.h(
            snapshotFlow { pagerState.currentPage },
        )
        flow.collectLatest {
            StepViewedTracker(
                stepsState = stepsState,
                onStepChanged = onStepChanged,
                currentPage = it,
            ).track()
        }
    }

    private class StepViewedTracker(
        private val stepsState: androidx.compose.runtime.State<List<NuxPage>>,
        private val onStepChanged: (NuxPage) -> Unit,
        private val currentPage: Int,
    ) {
        fun track() {
            // The steps list is read at tracking time, not when the page changed. A page past the
            // list's end gives null and, like an Untracked page, is neither reported nor passed
            // on.
            val step = stepsState.value.getOrNull(currentPage)
            if (step != null && step !is NuxPage.Untracked) {
                // Analytics indexes are one-based, so page 0 is sent as 1.
                val index = currentPage + 1
                val name = step.stepType().stepName()
                AnalyticsProviderHub.trackAction(
                    action = "viewed_nux_slide",
                    extras = StepTrackAction(index, name),
                )
                onStepChanged(step)
            }
        }
    }
}
