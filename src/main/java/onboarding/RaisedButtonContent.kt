/*
 * Returns row content that draws the given content first and then the text, with 8 dp of start
 * padding separating the text from what precedes it.
 */
package onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun RaisedButtonContent(
    content: @Composable RowScope.() -> Unit,
    text: String
): @Composable RowScope.() -> Unit = {
    content()
    Text(
        text = text,
        modifier = Modifier.padding(start = 8.dp)
    )
}
