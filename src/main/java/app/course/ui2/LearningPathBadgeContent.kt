/*
 * Fills a row with a FilledIcons.QuadStar icon followed by the checkpoint_of_course string in
 * upper case, both tinted with the given colour.
 */
package app.course.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import app.icons.FilledIcons
import app.icons.QuadStar
import androidx.compose.foundation.layout.RowScope
import org.jalmeza.android.R

internal class LearningPathBadgeContent(
    private val color: Color,
): @Composable (RowScope) -> Unit {
    @Composable override fun invoke(scope: RowScope) {
        val badge = FilledIcons.QuadStar
        // With a null contentDescription, accessibility services skip the icon and announce only
        // the Text.
        Icon(
            imageVector = badge,
            contentDescription = null,
            modifier = Modifier.padding(12.dp),
            tint = color
        )
        // The resource is resolved for the current locale first, then uppercased.
        Text(
            text = stringResource(R.string.checkpoint_of_course).uppercase(),
            color = color
        )
    }
}
