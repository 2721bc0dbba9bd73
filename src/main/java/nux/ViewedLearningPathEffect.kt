/*
 * Each time it is invoked, reports a viewed_nux_learning_path_overview action for the given
 * learning path to AnalyticsProviderHub.
 */
package nux

import analytics.extensions.LearningPathAction
import app.content.LearningPath
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

class ViewedLearningPathEffect(
    val learningPath: LearningPath
) {
    operator fun invoke() {
        AnalyticsProviderHub.trackAction("viewed_nux_learning_path_overview", LearningPathAction(learningPath))
    }
}
