/*
 * Builds the Compose header at the top of a course: image, optional retirement warning, title,
 * blurb, collaborators, and then either a lock badge or lesson and exercise counts. CourseHeader
 * reads a CourseSummary and passes plain values down to CourseInfo, which uses IconWithLabel for
 * the warning and CollaboratorList, which lays out one CollaboratorItem per collaborator. A tap
 * travels back up through onClickCollaborator carrying the tapped collaborator. Shapes and text
 * styles come from the LocalAppShapes and LocalSpec composition locals. The only remembered state
 * is the formatted retirement date.
 */
package app.course2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.common.isLocked
import app.content.Course
import app.icons.FilledIcons
import app.icons.Lock
import app.icons.Warning
import app.theme.LocalAppShapes
import app.theme.LocalSpec
import app.theme.badgeContentColor
import app.theme.lockedPalette
import app.theme.warningPalette
import app.ui.components.Image
import courses.icp.state.CourseSummary
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@Composable
internal fun CollaboratorItem(
    collaborator: Course.Collaborator,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Order matters: clip comes before clickable so the ripple stays inside itemShape, and padding
    // comes after so the 4dp inset is part of the tappable area.
    Row(
        modifier = modifier
            .clip(LocalAppShapes.current.itemShape)
            // Only collaborators with a link can be clicked
            .clickable(enabled = collaborator.link != null, onClick = onClick)
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            url = collaborator.imageUrl,
            modifier = Modifier.size(16.dp),
        )

        Text(
            text = collaborator.name,
            style = LocalSpec.current.bodyMedium
        )
    }
}


@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun CollaboratorList(
    collaborators: List<Course.Collaborator>,
    onClickCollaborator: (Course.Collaborator) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied to the FlowRow below, not to this Column, so it does not
    // move the caption.
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.course_collaborators),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            textAlign = TextAlign.Center,
            style = LocalSpec.current.bodyMedium
        )
        // Passing CenterHorizontally to spacedBy centres each wrapped line of collaborators, with
        // 12dp between items and 8dp between lines.
        FlowRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each item gets its own lambda that captures its collaborator, so the shared callback
            // receives the one that was tapped.
            collaborators.forEach { collaborator ->
                CollaboratorItem(
                    modifier = Modifier,
                    collaborator = collaborator,
                    onClick = { onClickCollaborator(collaborator) }
                )
            }
        }
    }
}

/**
 * Draws a small rounded badge filled with the given colour, holding an icon and an upper-cased
 * label.
 */
@Composable
internal fun IconWithLabel(
    label: String,
    icon: ImageVector,
    color: Color,
    modifier: Modifier = Modifier
) {
    // The foreground colour is derived from both the surface and the badge colour, and the same
    // value tints the icon and the text so they always match.
    val contentColor = badgeContentColor(MaterialTheme.colorScheme.surface, color)
    Row(
        modifier = modifier
            .background(color, LocalAppShapes.current.badgeShape)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription leaves the icon out of accessibility announcements, so only
        // the label text is read.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = contentColor
        )

        Text(
            text = label.uppercase(),
            color = contentColor,
            style = LocalSpec.current.labelMedium
        )
    }
}

@Composable
internal fun CourseInfo(
    name: String,
    blurb: String,
    collaborators: List<Course.Collaborator>,
    retiringOn: LocalDate?,
    onClickCollaborator: (Course.Collaborator) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on retiringOn, the date is formatted again only when it changes. A null date stays
    // null, so no warning badge is drawn.
    val retirementDate = remember(retiringOn) {
        // MEDIUM localized style follows the device's default locale, so the text differs between
        // locales.
        retiringOn?.format(
            DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The notice sits in the inner column with the title, so it is spaced 8dp from the
            // title instead of the 16dp used between the outer sections.
            if (retirementDate != null) {
                // Retired notice
                IconWithLabel(
                    label = stringResource(R.string.course_retiring_on, retirementDate),
                    icon = FilledIcons.Warning,
                    color = MaterialTheme.colorScheme.warningPalette.shade(400)
                )
            }

            // Title
            Text(
                name,
                textAlign = TextAlign.Center,
                style = LocalSpec.current.headerMedium,
            )
        }

        // Blurb
        Text(
            blurb,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            textAlign = TextAlign.Center,
            style = LocalSpec.current.bodyLarge,
        )

        // Collaborators List
        if (collaborators.isNotEmpty()) {
            // This sits inside the non-empty check, so an empty list also hides the
            // "collaborators" caption.
            CollaboratorList(
                collaborators = collaborators,
                onClickCollaborator = onClickCollaborator
            )
        }
    }
}

/**
 * Lays out the full course header from a CourseSummary, adding 32dp of padding on the top and both
 * sides, and forwards collaborator taps unchanged.
 */
@Composable
internal fun CourseHeader(
    course: CourseSummary,
    onClickCollaborator: (Course.Collaborator) -> Unit,
    modifier: Modifier = Modifier
) {
    // Header
    Column(
        modifier = modifier
            .padding(top = 32.dp)
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Course Image
        Image(url = course.imageUrl, modifier = Modifier.size(100.dp))

        // Metadata column
        CourseInfo(
            name = course.name,
            blurb = course.blurb,
            collaborators = course.collaborators,
            retiringOn = course.retiringOn,
            onClickCollaborator = onClickCollaborator,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        )

        // A locked course shows a badge instead of the stats
        if (isLocked(course.lockState)) {
            IconWithLabel(
                label = stringResource(R.string.course_locked),
                icon = FilledIcons.Lock,
                color = MaterialTheme.colorScheme.lockedPalette.shade(600)
            )
            // Column is inline, so this return leaves CourseHeader itself, and StatRow is never
            // emitted for a locked course.
            return
        }

        // Stats row
        StatRow(course.lessonCount, course.exerciseCount)
    }
}


/**
 * Draws a 24dp icon followed by text inset 4dp, vertically centred in one row.
 */
@Composable
internal fun SectionTitle(icon: ImageVector, text: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 4.dp),
            style = LocalSpec.current.bodyMedium
        )
    }
}

/**
 * Shows the lesson and exercise counts as two bare numbers that wrap onto a new line when space
 * runs out.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun StatRow(
    lessons: Int,
    exercises: Int,
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
) {
    // The caller's horizontalAlignment is passed into spacedBy, which places every wrapped line
    // with 24dp between items. The default centres them, as the header does.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(24.dp, horizontalAlignment),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Lessons stat
        Text(
            text = lessons.toString(),
            style = LocalSpec.current.bodyXSmall
        )

        // Exercises stat
        Text(
            text = exercises.toString(),
            style = LocalSpec.current.bodyXSmall
        )
    }
}
