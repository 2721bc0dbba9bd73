/*
 * Shows the recommendations screen and uses AnimatedContent to switch between its two states. It
 * treats empty learning paths and empty electives together as the loading state. The spinner
 * therefore shows until at least one item exists, and the list then animates in.
 */
package onboarding

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.Course
import app.content.LearningPath
import app.nux.NuxRecommendations

@Composable
fun showNuxRecommendations(
    nuxRecommendations: NuxRecommendations,
    modifier: Modifier = Modifier,
    onClickLearningPath: (LearningPath) -> Unit,
    onClickCourse: (Course) -> Unit
) {
    AnimatedContent(
        targetState = nuxRecommendations.learningPaths.isEmpty() && nuxRecommendations.electives.isEmpty(),
        label = "nuxRecommendations",
        content = NuxRecommendationsContent(nuxRecommendations, onClickLearningPath, onClickCourse)
    )
}
