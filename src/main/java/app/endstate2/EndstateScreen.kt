/*
 * Hosts the lesson endstate push page and its header text. EndstateScreen remembers a cleanup
 * action tied to the LessonEndstate event context and places EndstatePageContent2 inside a
 * PageScaffold with safe-area insets. EndstateHeader stacks a centered headline over a dimmer
 * explanation.
 */
package app.endstate2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.TypographyDefaults

@Composable
fun EndstateScreen(
    pushViewHandler: PushViewHandler,
    onContinueWithResult: (Any?) -> Unit,
    onClickMaybeLater: () -> Unit
) {
    // This action is passed to the page as its state, where the Continue button wraps it in
    // CloseStateAction. onClickMaybeLater goes to the Skip button.
    val cleanupAction = rememberCleanupAction(
        eventContext = EventContext.LessonEndstate,
        onContinueWithResult = onContinueWithResult
    )
    val modifier: Modifier = ModifierHelper.safeArea(Modifier)
    PageScaffold(
        modifier = modifier,
        viewed = pushViewHandler,
        content = {
            EndstatePageContent2(
                state = cleanupAction,
                onButtonClick = onClickMaybeLater
            )
        }
    )
}

@Composable
fun EndstateHeader(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val title = stringResource(R.string.push_hero_headline)
        // The explanation reuses this color at 0.6 alpha, so it reads as secondary to the headline
        // while still following the theme's onSurface.
        val titleColor = MaterialTheme.colorScheme.onSurface
        Text(
            text = title,
            color = titleColor,
            textAlign = TextAlign.Center,
            style = TypographyDefaults.localTextStyles.current.headerLarge
        )

        // The 16dp top padding separates the explanation from the headline. Both texts take their
        // styles from the current TypographyDefaults local.
        Text(
            text = stringResource(R.string.push_hero_explanation),
            modifier = Modifier.padding(top = 16.dp),
            color = titleColor.copy(alpha = 0.6f),
            textAlign = TextAlign.Center,
            style = TypographyDefaults.localTextStyles.current.bodyMedium
        )
    }
}
