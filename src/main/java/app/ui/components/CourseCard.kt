/*
 * Shows a small pill-shaped status badge for a course, or nothing at all. It chooses a
 * `ContainerStyle` from the course's fields, paints that style's background in a `CircleShape`,
 * and provides the style's content color. `StatusLabelContent` then draws the inner text or icon.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content.Course

@Composable
fun CourseCard(course: Course, modifier: Modifier) {

    // The branch order sets priority: a retiring date wins over completion, and completion wins
    // over being new. A course that is none of the three returns early and composes nothing; for
    // example, a complete new course shows `Complete`.
    val containerState: ContainerStyle = when {
        course.retiringOn     != null             -> ContainerStyle.Retiring
        course.percentComplete.isCourseComplete() -> ContainerStyle.Complete
        !course.isNew                             -> return
        else                                      -> ContainerStyle.New
    }

    val backgroundModifier = modifier.background(containerState.background(), CircleShape)

    // Text labels get 8/4 dp padding inside the pill; the `Complete` icon gets none because it
    // carries its own padding.
    val outerModifier =
        if (containerState != ContainerStyle.Complete) backgroundModifier.padding(horizontal = 8.dp, vertical = 4.dp)
        else backgroundModifier

    Row(
        modifier = outerModifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // `Text` and `Icon` in the label default to `LocalContentColor`, so they pick up the
        // style's content color without taking it as a parameter.
        CompositionLocalProvider(LocalContentColor provides containerState.contentColor()) {
            StatusLabelContent(containerState)
        }
    }
}
