/*
 * Lays out a learning-path unit row from course cards using a custom layout. courseProgressRow
 * emits children tagged with layout ids, and its measure policy looks each one up by id. It works
 * out a badge row height, stacks the first course below that row, then puts the second course
 * either overlapping the first or peeking out beneath it. Last, it sizes a background box to the
 * total height. The animated flag changes colours, offsets, clipping and which children exist, so
 * the content and the measure policy must agree on it.
 */
package app.course.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.R
import app.content.Course
import app.content.LearningPathUnit
import app.koji.KojiPose
import app.koji.kojiPainter
import app.theme.ColorScale
import app.theme.Locals
import app.theme.ShapeLocals
import app.theme.contentColorOn
import app.ui.components.CourseCard
import app.ui.components.Pill
import app.ui.components.imageWithPlaceholder
import app.ui.modifiers.SectionStyle
import app.ui.modifiers.sectionStyle
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * A card composable that displays a course preview.
 */
@Composable
fun courseCard(
    modifier: Modifier,
    course: Course,
    shape: RoundedCornerShape,
    colorStart: Color,
    colorEnd: Color,
) {
    val textStyles = Locals.localTextStyles.current

    // Modifier order matters here: the border is not clipped, the clip trims the background to the
    // rounded shape, and padding comes last so it insets only the image and text.
    Row(
        modifier = modifier
            .border(2.dp, colorStart, shape)
            .clip(shape)
            .background(colorEnd, shape)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 80.dp)
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        imageWithPlaceholder(
            imageUrl = course.imageUrl,
            modifier = Modifier.size(40.dp),
        )
        Text(
            text = course.name,
            modifier = Modifier,
            style = textStyles.bodySmall,
        )
    }
}

/**
 * A course card with the course badge overlapping its top end corner.
 */
@Composable
fun courseSection(
    modifier: Modifier,
    course: Course,
    shape: RoundedCornerShape,
    colorStart: Color,
    colorEnd: Color,
) {
    // A Box is as large as its largest child, and the badge moves only in the graphics layer, so
    // that move does not change the Box size or where the card sits.
    Box(modifier = modifier) {
        courseCard(
            modifier = Modifier,
            course = course,
            shape = shape,
            colorStart = colorStart,
            colorEnd = colorEnd,
        )
        // Aligned to the top end and 16dp in from the end, the badge is lifted by half its own
        // height at draw time, so its middle sits on the card's top edge.
        CourseCard(
            course = course,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 16.dp)
                .graphicsLayer { translationY = -size.height / 2f },
        )
    }
}

/**
 * A unit row showing its first course card, an optional second course card
 * stacked beneath it and, when [animated], Koji and a "recommended" pill.
 */
@Composable
fun courseProgressRow(
    modifier: Modifier,
    unit: LearningPathUnit,
    palette: ColorScale,
    animated: Boolean,
) {
    val courses = unit.courses
    // With no courses the row emits nothing, and at most the first two courses are shown.
    val firstCourse = courses.firstOrNull() ?: return
    val lastCourse = courses.getOrNull(1)

    val shape = RoundedCornerShape(20.dp)

    val measurePolicy = remember(animated) {
        MeasurePolicy { measurables, constraints ->
            val kojiPlaceable = measurables.firstOrNull { it.layoutId == "koji" }?.measure(constraints)
            // course1 and box are looked up with first, so the content must always emit them; the
            // other ids are optional and fall back to null.
            val course1Placeable = measurables.first { it.layoutId == "course1" }.measure(constraints)
            val course2Placeable = measurables.firstOrNull { it.layoutId == "course2" }?.measure(constraints)
            val levelPlaceable = measurables.firstOrNull { it.layoutId == "level" }?.measure(constraints)
            val recommendedPlaceable =
                measurables.firstOrNull { it.layoutId == "recommended" }?.measure(constraints)

            val topPadding = 8.dp.roundToPx()
            val bottomPadding = 24.dp.roundToPx()
            val badgeRowMinHeight = 36.dp.roundToPx()
            val badgeHeight = max(levelPlaceable?.height ?: 0, recommendedPlaceable?.height ?: 0)
            // With no badge this is 0 when not animated and 36dp when animated; with a badge it is
            // at least 36dp and grows to the tallest one, so a 28dp pill gives 36dp and a 44dp
            // pill gives 44dp.
            val badgeRowHeight = max(
                badgeHeight,
                max(
                    if (badgeHeight > 0) badgeRowMinHeight else 0,
                    if (!animated && badgeHeight <= badgeRowMinHeight) badgeHeight else badgeRowMinHeight,
                ),
            )
            // The first course starts below the 8dp top padding, the badge row and a 4dp gap: 12dp
            // when not animated with no badge, 48dp when animated with a pill of up to 36dp.
            val course1Y = 4.dp.roundToPx() + (topPadding + badgeRowHeight)
            val course1Bottom = course1Y + course1Placeable.height
            // The second course either overlaps the first one or peeks out 4dp beneath it
            val course2Y = if (course2Placeable != null) {
                (course1Bottom + if (animated) -16.dp.toPx() else 4.dp.toPx() - course2Placeable.height).roundToInt()
            } else {
                0
            }
            val recommendedY = (badgeRowHeight - (recommendedPlaceable?.height ?: 0)) / 2 + topPadding
            // Example with both cards 80dp: not animated, course1 spans 12 to 92dp, course2Y is 92
            // + 4 − 80 = 16dp, so the height is 24 + 96 = 120dp; animated, course1 spans 48 to
            // 128dp, course2 starts at 112dp, so the height is 216dp.
            val height = bottomPadding +
                (if (course2Placeable != null) course2Y + course2Placeable.height else course1Bottom)

            // The box is measured last because it needs the final height; it is 8dp shorter and
            // placed 8dp down, so it ends exactly at the bottom.
            val boxPlaceable = measurables.first { it.layoutId == "box" }.measure(
                Constraints.fixed(constraints.maxWidth, height - 8.dp.roundToPx()),
            )

            // Children draw in placement order, so the box is at the back, the second course sits
            // behind the first, and Koji is drawn over everything.
            layout(constraints.maxWidth, height) {
                boxPlaceable.placeRelative(0, topPadding)
                levelPlaceable?.placeRelative(0, topPadding + (badgeRowHeight - levelPlaceable.height) / 2)
                recommendedPlaceable?.placeRelative(0, recommendedY)
                course2Placeable?.placeRelative(0, course2Y)
                course1Placeable.placeRelative(0, course1Y)
                if (animated) {
                    kojiPlaceable?.placeRelative(0, 0)
                }
            }
        }
    }

    Layout(
        modifier = modifier.sectionStyle(SectionStyle.Secondary),
        content = {
            // Background behind the whole row
            val boxModifier = Modifier
                .layoutId("box")
                .clip(shape)
            Box(
                modifier = if (animated) boxModifier.background(palette.colorAt(200), RectangleShape) else boxModifier,
            )

            val rowModifier = Modifier.padding(horizontal = 22.dp)

            if (animated) {
                // Koji is not counted in the height, so it overlays the top padding and badge row
                // instead of pushing the cards down.
                Image(
                    kojiPainter(KojiPose.Idle),
                    contentDescription = null,
                    modifier = rowModifier
                        .layoutId("koji")
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.Start)
                        .padding(horizontal = 24.dp),
                )
            }

            if (animated) {
                val pillColor = palette.accentColorAt(500)
                val textColor = contentColorOn(MaterialTheme.colorScheme.surface, pillColor)
                Pill(
                    modifier = rowModifier
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.Start)
                        .layoutId("recommended")
                        .clip(ShapeLocals.localShapes.current.badge),
                    color = pillColor,
                ) {
                    Text(
                        text = stringResource(R.string.recommended),
                        color = textColor,
                    )
                }
            }

            courseSection(
                modifier = rowModifier.layoutId("course1"),
                course = firstCourse,
                shape = shape,
                colorStart = palette.colorAt(if (animated) 500 else 200),
                colorEnd = MaterialTheme.colorScheme.surface,
            )

            if (lastCourse != null) {
                // When not animated this card has a transparent fill, a visible border and a 4dp
                // inset, so it reads as a thin edge below the first card. When animated it is a
                // filled card inset by 14dp, with its top 16dp tucked under the first card.
                courseCard(
                    modifier = rowModifier
                        .layoutId("course2")
                        .drawWithContent {
                            // A clip top of size.height − 4dp matches the layout, which puts this
                            // card's bottom 4dp below the first card's, so only the part that
                            // peeks out is drawn.
                            clipRect(top = if (animated) 0f else size.height - 4.dp.toPx()) {
                                this@drawWithContent.drawContent()
                            }
                        }
                        .padding(horizontal = if (animated) 14.dp else 4.dp),
                    course = lastCourse,
                    shape = shape,
                    colorStart = palette.colorAt(200).copy(alpha = if (animated) 0f else 1f),
                    colorEnd = palette.colorAt(100).copy(alpha = if (animated) 1f else 0f),
                )
            }
        },
        measurePolicy = measurePolicy,
    )
}
