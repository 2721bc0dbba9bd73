/*
 * Reacts to a chosen learning path: it logs an analytics action with the path and recommendations,
 * then passes a copy of the captured NUX state, set to the begin-learning-path stage with that
 * path's slug, to the next callback.
 */
package nux

import analytics.extensions.LearningPathCourseAction
import app.content.LearningPath
import app.nux.NuxRecommendations
import app.nux.LessonStep
import app.store.UserStore.NuxState
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

class ClickedLearningPathHandler(
    private val nuxRecommendations: NuxRecommendations,
    private val next: (NuxState) -> Unit,
    private val state: NuxState
) : (LearningPath) -> Unit {

    override fun invoke(path: LearningPath) {
        AnalyticsProviderHub.trackAction(
            "clicked_learning_path_recommendation",
            LearningPathCourseAction(
                path,
                nuxRecommendations
            )
        )

        val nuxState = state.copy(
            nuxStage = LessonStep.BeginLearningPath,
            learningPathSlug = path.slug
        )

        next(nuxState)
    }
}
