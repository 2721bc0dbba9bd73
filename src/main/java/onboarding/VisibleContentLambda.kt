/*
 * Returns animated-visibility content showing TermsText for a fixed string resource, with 16 dp of
 * top padding, and passes the string callback straight through to it.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.TermsText

internal fun VisibleContentLambda(
    content: (String) -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    TermsText(2131886155, Modifier.padding(top = 16.dp), content)
}
