/*
 * Returns animated-visibility content showing one fixed string resource as centred text in the
 * app's bodyLarge style.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.TypographyDefaults.localTextStyles as LocalAppTypography

internal fun ButtonLabelContent(
    modifier: Modifier
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = stringResource(2131886256),
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.bodyLarge
    )
}
