/*
 * Lays out a header for a learning path. It reads the content of the list item's learningPath and
 * shows its title and description in a column next to its image. The column is weighted, so the 72
 * dp image always keeps its size at the end of the row while the text gets the rest of the width.
 */
package app.course.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ButtonColors
import app.theme.TypographyDefaults.localTextStyles as LocalAppTypography
import app.ui.components.ImageComponents
import app.courses.directory.ListItem.ListItemKind

/**
 * Header showing a learning path's title and description next to its image.
 */
@Composable
fun CourseHeader(item: ListItemKind, modifier: Modifier) {
    val learningPath = item.learningPath.content
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Taking the remaining width lets the description ellipsize inside the row instead of
        // squeezing the image.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                learningPath.title,
                style = LocalAppTypography.current.headerMedium,
            )

            // The description is capped at two lines and tinted with the incomplete scheme's 700
            // shade, so it reads as secondary text under the title.
            Text(
                learningPath.description,
                color = ButtonColors.incomplete(MaterialTheme.colorScheme).colorAt(700),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalAppTypography.current.bodySmall,
            )
        }

        // Placed after the column, so in a left-to-right layout the image sits on the right, 20 dp
        // from the text.
        ImageComponents.imageWithPlaceholder(
            asset = learningPath.imageUrl,
            modifier = Modifier.size(72.dp)
        )
    }
}
