/*
 * Renders a clickable card for one Course and styles it by whether its percentComplete counts as
 * complete. The completion flag picks a color scheme, from which the border, shadow tint and
 * background are taken. The outer Box receives those through the clickable offset-shadow modifier,
 * which also forwards taps to onClick. Inside, a Row holds the course image and a weighted text
 * column, and a badge is drawn over the top-end corner.
 */
package app.course.ui

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.content.Course
import app.icons.Desktop
import app.icons.FilledIcons
import app.theme.ButtonColors
import app.theme.TypographyDefaults.localTextStyles as LocalAppTypography
import app.theme.tonalElevation
import app.ui.components.CourseCard as CourseBadge
import app.ui.components.ImageComponents
import app.ui.extensions.ColorStopShaderSize
import app.ui.extensions.clickableOffsetShadow
import app.ui.extensions.rememberColorStopShader
import app.ui.layout.maxWidth
import app.ui.progress.progressBar
import app.util.isComplete
import app.util.offsetShadowColor

/**
 * Clickable card showing a course's image, name and progress.
 */
@Composable
fun CourseCard(
    course: Course,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val percentComplete = course.percentComplete
    val completed = isComplete(percentComplete)

    // Shades of this scheme are read by their numeric keys, so the border and background shades
    // below change together when the completion state changes.
    val buttonColorScheme = if (completed) {
        ButtonColors.complete(MaterialTheme.colorScheme)
    } else {
        ButtonColors.incomplete(MaterialTheme.colorScheme)
    }
    // One value drives both the tonal elevation of the flat background and the offset handed to
    // the shadow modifier, so the two stay in step.
    val offset = 4.dp
    val elevation = tonalElevation(offset)
    // An unfinished course takes its border from the incomplete scheme's 200 shade, the same shade
    // its progress bar uses as its start color.
    val borderColor = if (completed) {
        buttonColorScheme.colorAt(500)
    } else {
        ButtonColors.incomplete(MaterialTheme.colorScheme).colorAt(200)
    }
    // Completed courses get a striped gradient, the others a flat surface color
    val background: Brush = if (completed) {
        rememberColorStopShader(
            buttonColorScheme.colorAt(200),
            buttonColorScheme.colorAt(100),
            ColorStopShaderSize.SMALL
        )
    } else {
        SolidColor(MaterialTheme.colorScheme.surfaceColorAtElevation(elevation))
    }

    Box(
        modifier = modifier.clickableOffsetShadow(
            background,
            borderColor,
            offset,
            offsetShadowColor(borderColor, 2),
            indication = LocalIndication.current,
            onClick = onClick
        )
    ) {
        // With a 72 dp image and 16 dp of padding above and below, the content needs 104 dp, so
        // the 108 dp minimum still sets the height when the name fits on one line.
        Row(
            modifier = Modifier.defaultMinSize(minHeight = 108.dp).padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ImageComponents.imageWithPlaceholder(
                asset = course.imageUrl,
                modifier = Modifier.size(72.dp)
            )

            // The weight lets the text take whatever width is left after the 72 dp image and 16 dp
            // gap, so a long name wraps and then ends in an ellipsis instead of pushing the image
            // aside.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (course.desktopOnly) {
                        // The null contentDescription marks the icon as decorative, so screen
                        // readers skip it and read only the course name.
                        Icon(
                            imageVector = FilledIcons.Desktop,
                            contentDescription = null,
                            modifier = Modifier.size(12.dp).align(Alignment.CenterVertically)
                        )
                    }

                    Text(
                        course.name,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = LocalAppTypography.current.bodySmall,
                    )
                }

                // The bar shows only between the two ends: a course at 0 gets none, and a
                // completed one gets none because its gradient background marks it instead.
                if (percentComplete > 0 && !completed) {
                    progressBar(
                        progress = { course.percentComplete / 100f },
                        modifier = Modifier.maxWidth(140.dp).height(4.dp),
                        startColor = ButtonColors.incomplete(MaterialTheme.colorScheme).colorAt(200)
                    )
                }
            }
        }

        // Because a Box stacks its children, this badge is drawn after the Row and so lies on top
        // of it, pinned 8 dp inside the top-end corner.
        CourseBadge(
            course = course,
            modifier = Modifier.align(Alignment.TopEnd).padding(8.dp)
        )
    }
}
