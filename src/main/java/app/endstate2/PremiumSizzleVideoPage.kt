/*
 * Shows the premium sizzle video page by placing EndstatePageContent, with the completion
 * callback, inside an EndstateScaffold that reports views to viewed.
 */
package app.endstate2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import endstate2.ViewedCallback

@Composable
fun PremiumSizzleVideoPage(
    viewed: ViewedCallback,
    onComplete: () -> Unit,
) {
    EndstateScaffold(
        modifier = Modifier,
        onViewed = viewed,
        content = { EndstatePageContent(onComplete) },
    )
}
