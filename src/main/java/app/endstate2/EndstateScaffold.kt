package app.endstate2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Written from its callers (EndstatePage, PremiumSizzleVideoPage and the page contents that take it
 * as receiver): the column an end-state page draws its content in.
 */
interface EndstatePageScope : ColumnScope {
    /** The width of a page's buttons: the whole width of the page. */
    fun contentModifier(): Modifier = Modifier.fillMaxWidth()

    /** A page's text and content are as wide as the page, at most maxWidth. */
    fun Modifier.endstateContentWidth(maxWidth: Dp): Modifier = widthIn(max = maxWidth).fillMaxWidth()
}

private class EndstatePageScopeImpl(scope: ColumnScope) : EndstatePageScope, ColumnScope by scope

/**
 * Written from its callers: an end-state page's frame. It reports the page viewed once, when it
 * first shows (callers that report it themselves pass nothing), and lays the content out in a column.
 */
@Composable
fun EndstateScaffold(
    modifier: Modifier,
    onViewed: () -> Unit = {},
    content: @Composable EndstatePageScope.() -> Unit,
) {
    LaunchedEffect(Unit) { onViewed() }
    Column(
        modifier = modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        EndstatePageScopeImpl(this).content()
    }
}

/** Written from its caller EndstatePage: the steps the lesson end-state page goes through. */
enum class EndstateType { INITIAL, EARNED_XP, RATING_PROMPT, STREAK_TRANSITION }
