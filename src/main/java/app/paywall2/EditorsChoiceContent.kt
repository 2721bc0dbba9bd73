package app.paywall2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit

/** Corporate review column content: Editor's Choice badge followed by its details. */
fun EditorsChoiceContent(
    fontSize: TextUnit,
    modifier: Modifier,
): @Composable ColumnScope.() -> Unit = {
    editorsChoiceBadge(fontSize, modifier)
    editorsChoiceDetails()
}
