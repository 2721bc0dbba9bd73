/*
 * On click, enrolls the user in the learning path, reports the clicked level to analytics, and
 * then moves the onboarding state to StartLesson with a lesson slug taken from the chosen level.
 */
package nux

import analytics.extensions.LearningPathTrackAction
import app.learn.model.EnrollInLearningPathInput
import content.LearningPath
import app.nux.LessonStep
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import recommendation.RecommendedUnit
import app.store.UserStore.NuxState

class LevelClickAction(
    val unit: RecommendedUnit,
    onEnroll: (EnrollInLearningPathInput) -> Unit,
    val learningPath: LearningPath,
    onStateUpdate: (NuxState) -> Unit,
    state: NuxState
) : () -> Unit {
    val onEnroll: (EnrollInLearningPathInput) -> Unit = onEnroll
    val onStateUpdate: (NuxState) -> Unit = onStateUpdate
    val state: NuxState = state
    override fun invoke() {
        // Prefer the level the path is set to start at, otherwise the first one
        val selectedSlug = unit.levels.find {
            it.level.id == unit.learningPath.enrollment.levelId
        } ?: unit.levels.first()
        // The last lesson of the chosen level; null when the level has no lessons, which leaves
        // lessonSlug null in the new state.
        val level = selectedSlug.lessons.lastOrNull()

        onEnroll(EnrollInLearningPathInput(learningPath.slug, learningPath.enrollment.levelId, learningPath.enrollment.mode))
        AnalyticsProviderHub.trackAction("clicked_level", LearningPathTrackAction(0, learningPath = learningPath, level = selectedSlug.level))

        val lastUnitSlug = level?.slug
        onStateUpdate(
            state.copy(currentStep = LessonStep.StartLesson, lessonSlug = lastUnitSlug)
        )
    }
}
