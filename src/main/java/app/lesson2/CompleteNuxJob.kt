package app.lesson2

import analytics.TrackNuxCompleted
import app.nux.LessonStep
import app.store.UserStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

// Finishes the onboarding only when the user is still at the lesson-start step.
suspend fun LessonViewModel.completeNux() {
    // Reads only the current snapshot, not later changes.
    val step = userStore.data.map { it.nux.nuxStage }.first()
    if (step == LessonStep.StartLesson) {
        // The event is tracked before the state is reset, so it is sent even if the update fails.
        AnalyticsProviderHub.forEachProvider(TrackNuxCompleted())
        userStore.updateData { it.copy(nux = UserStore.NuxState.defaultForComplete()) }
    }
}
