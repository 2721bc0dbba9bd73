package onboarding

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.button.ButtonStyle
import app.theme.readableContentColor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/*
 * Written from their callers, NuxRecommendationsContent and AnswerComposables (the tree has none of
 * them): the header text, the spacing and the continue button.
 */

/** The recommendations page's header: the text of the page's step (RecommendationStep, kept out, says the same). */
internal val nuxHeaderContent: Flow<String> = flowOf("Here’s what I recommend. Get started with one and switch any time.")

/** The onboarding pages' spacing. */
internal object NuxDimensions {
    val HorizontalPadding = 24.dp
    /** Above and below a survey question's answers (AnswerComposables' QuestionContent), as the overview page pads its own. */
    val VerticalPadding = 24.dp
    val ButtonVerticalPadding = 16.dp
}

/** A button in the app's primary style. */
@Composable
fun PrimaryButton(text: String, modifier: Modifier, enabled: Boolean, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = ButtonStyle.Primary.backgroundColor(true),
            contentColor = readableContentColor(ButtonStyle.Primary.backgroundColor(true)),
        ),
    ) {
        Text(text, style = MaterialTheme.typography.labelLarge)
    }
}
