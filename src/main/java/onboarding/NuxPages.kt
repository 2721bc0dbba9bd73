package onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.content.LearningPath
import app.ui.components.NavButton
import app.ui.components.NavIconType
import org.jalmeza.android.R

/**
 * The onboarding's path overview (LessonStep.BeginLearningPath): the picked path's title and
 * description and a continue button. Written from its callers, ContentBlockAction (the path, a
 * modifier and two actions) and NuxStageContent's overview (onPlay goes back, onContinue enrolls);
 * the tree has no NuxPages. Back, the system's or the page's chevron, returns through [onBack].
 */
@Composable
fun NuxPageWithContinue(learningPath: LearningPath, modifier: Modifier = Modifier, onBack: () -> Unit, onContinue: () -> Unit) {
    BackHandler(onBack = onBack)
    Column(
        modifier.fillMaxSize().padding(horizontal = NuxDimensions.HorizontalPadding, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The on-screen back, the same action as the system back (NuxStageContent hands the page its onBack).
        NavButton(navIconType = NavIconType.BackChevron, onClick = onBack)
        Text(learningPath.title, style = MaterialTheme.typography.headlineSmall)
        Text(learningPath.description, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
        PrimaryButton(
            text = stringResource(R.string.btn_continue),
            modifier = Modifier.fillMaxWidth().padding(vertical = NuxDimensions.ButtonVerticalPadding),
            enabled = true,
            onClick = onContinue,
        )
    }
}
