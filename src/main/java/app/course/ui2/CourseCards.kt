/*
 * Renders course and learning-path cards: CourseItem and LearningPathItem turn their model into
 * labels, palette and counts and pass them to CourseCard. CourseCard drives its animations from
 * one transition on previouslyEnrolled and from the press state of a shared interaction source. It
 * lays out a background box, an image, three texts and an optional top-pick badge through
 * measureCourseCard. A stacked look below the card grows with the stage count, and pressing lowers
 * the card onto it. drawWaves paints two overlapping polygons across the lower part of a draw
 * area.
 */
package app.course.ui2

import adaptive.ContentWidth
import adaptive.maxContentWidth
import androidx.compose.animation.animateColor
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import app.content.Course
import image.imageWithPlaceholder
import learningpath.LearningPath
import app.theme.ColorScale
import theme.LocalShapes
import theme.LocalTypography
import theme.coursePalette
import theme.highlightPalette
import theme.learningPathPalette
import theme.neutralPalette

/**
 * A null description is shown as empty text; a stageCount above two looks the same as two, because
 * the stack offset is capped.
 */
@Composable
fun CourseCard(
   palette: ColorScale,
   imageUrl: String,
   subtitle: String,
   title: String,
   description: String?,
   stageCount: Int,
   isLearningPath: Boolean,
   previouslyEnrolled: Boolean,
   isTopPick: Boolean,
   onClick: () -> Unit,
) {
   // One transition keyed on previouslyEnrolled keeps image growth, stack colour and wave fade in
   // step when enrollment changes.
   val transition = updateTransition(previouslyEnrolled)
   // Springs between 0 and 1; it scales the learning-path image and is also passed to the
   // background drawing and to measurement.
   val imageProgress by transition.animateFloat(transitionSpec = { spring(stiffness = 400f) }) {
      if (it) 1f else 0f
   }
   // The stack takes the card's palette once enrolled and a neutral shade before.
   val stackColor by transition.animateColor(transitionSpec = { tween() }) {
      if (it) palette.shade(200) else MaterialTheme.colorScheme.neutralPalette.shade(200)
   }
   // Only the alpha changes, so the wave fades in on enrollment rather than shifting hue.
   val waveColor by transition.animateColor(transitionSpec = { tween() }) {
      palette.shade(100).copy(alpha = if (it) 1f else 0f)
   }

   // Room below the card for up to two stacked layers
   val stackOffset = 4.dp * minOf(stageCount, 2)
   // The same source is handed to clickable below, which is how a press reaches isPressed.
   val interactionSource = remember { MutableInteractionSource() }
   val isPressed by interactionSource.collectIsPressedAsState()
   // When not pressed, elevation equals stackOffset and the offset is zero; when pressed it falls
   // to 0 dp, so with three stages the card slides down 8 dp and with zero stages it does not
   // move.
   val elevation by animateDpAsState(if (isPressed) 0.dp else stackOffset, label = "elevation")
   val shape = RoundedCornerShape(20)
   // The border uses the strong palette shade while enrolled or held down, and a light neutral
   // shade otherwise.
   val borderColor by animateColorAsState(
      if (previouslyEnrolled || isPressed) palette.strongShade(500)
      else MaterialTheme.colorScheme.neutralPalette.shade(200)
   )

   // Padding reserves the stack room; the stack is drawn before the offset modifier, so it stays
   // fixed while the card content moves.
   val cardModifier = Modifier
      .padding(bottom = stackOffset)
      .drawBehind { drawCardStack(stageCount, stackOffset, elevation, stackColor) }
      // Pressing lowers the card onto the stack beneath it
      .offset { IntOffset(0, (stackOffset - elevation).roundToPx()) }
      .clickable(
         interactionSource = interactionSource,
         indication = null,
         onClickLabel = stringResource(2131886628),
         role = Role.Button,
         onClick = onClick,
      )

   // Each child carries a layoutId so the measure lambda can tell them apart; there are five
   // children, or six with the top-pick badge.
   Layout(
      content = {
         Box(
            Modifier
               .layoutId("box")
               .border(2.dp, borderColor, shape)
               .clip(shape)
               .drawBehind { drawCardBackground(isLearningPath, imageProgress, palette, waveColor) }
               .maxContentWidth(ContentWidth.Regular)
         )
         imageWithPlaceholder(
            imageUrl,
            Modifier
               .layoutId("image")
               .size(if (isLearningPath) lerp(40.dp, 48.dp, imageProgress) else 40.dp)
         )
         val textAlign = if (previouslyEnrolled) TextAlign.Center else TextAlign.Start
         Text(
            subtitle.uppercase(),
            Modifier
               .layoutId("lp")
               .padding(horizontal = 24.dp),
            color = if (isLearningPath) palette.shade(700)
            else MaterialTheme.colorScheme.neutralPalette.strongShade(500),
            textAlign = textAlign,
            style = LocalTypography.current.overline
         )
         Text(
            title,
            Modifier
               .layoutId("title")
               .padding(top = 8.dp)
               .padding(horizontal = 24.dp),
            textAlign = textAlign,
            style = LocalTypography.current.title
         )
         Text(
            description ?: "",
            Modifier
               .layoutId("desc")
               .padding(top = 4.dp)
               .padding(horizontal = 24.dp)
               .fillMaxWidth(),
            color = MaterialTheme.colorScheme.neutralPalette.shade(700),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.body
         )
         if (isTopPick) {
            // Emitted only for top picks, so measureCourseCard receives this child only then.
            Text(
               stringResource(2131886829).uppercase(),
               Modifier
                  .layoutId("top pick")
                  .background(MaterialTheme.colorScheme.highlightPalette.shade(400), LocalShapes.current.small)
                  .padding(horizontal = 8.dp, vertical = 4.dp),
               color = MaterialTheme.colorScheme.highlightPalette.onShade(400),
               style = LocalTypography.current.overline
            )
         }
      },
      modifier = cardModifier
   ) { measurables, constraints ->
      measureCourseCard(measurables, constraints, imageProgress)
   }
}

@Composable
fun CourseItem(
   course: Course, previouslyEnrolled: Boolean, onClick: () -> Unit
) {
    // A single course: the subtitle uses quantity 1, and stageCount 0 gives no stack and no press
    // movement.
    CourseCard(
       palette = MaterialTheme.colorScheme.coursePalette,
       imageUrl = course.imageUrl,
       subtitle = pluralStringResource(2131755011, 1, 1),
       title = course.name,
       description = course.blurb,
       stageCount = 0,
       isLearningPath = false,
       previouslyEnrolled = previouslyEnrolled,
       isTopPick = false,
       onClick = onClick
    )
}

@Composable
fun LearningPathItem(
   learningPath: LearningPath,
   previouslyEnrolled: Boolean,
   isTopPick: Boolean,
   onClick: () -> Unit
) {
   val info = learningPath.info
   val stages = learningPath.units
   // Recounted only when the units list changes; units holding 3 and 2 courses give 5, which also
   // picks the plural form.
   val courseCount = remember(stages) { stages.sumOf { it.courses.size } }
   // Falls back to the theme's learning-path palette when the path has no colour theme.
   val palette = info.colorTheme?.palette() ?: MaterialTheme.colorScheme.learningPathPalette
    // The subtitle joins a fixed label and the course count with a bullet; stageCount is the
    // number of units.
    CourseCard(
       palette = palette,
       imageUrl = info.imageUrl,
       subtitle = stringResource(2131886384) + " \u2022 " + pluralStringResource(2131755011, courseCount, courseCount),
       title = info.name,
       description = info.intro,
       stageCount = stages.size,
       isLearningPath = true,
       previouslyEnrolled = previouslyEnrolled,
       isTopPick = isTopPick,
       onClick = onClick
    )
}

/**
 * Both layers span from the left edge to the right edge and down to the bottom; the back layer is
 * drawn first, so the front one overlaps it.
 */
fun DrawScope.drawWaves(
   backColor: Color,
   frontColor: Color
) {
    val w = size.width
    val h = size.height
    val path = Path().apply {
       // On a 100 by 100 area the back edge starts at y 50 on the left, falls to y 70 by x 18 and
       // stays flat to the right edge.
       moveTo(0f, h * 0.5f)
       lineTo(0.18f * w, h * 0.7f)
       lineTo(w, h * 0.7f)
       lineTo(w, h)          // bottom right
       lineTo(0f, h)         // bottom left
       close()
    }
    drawPath(path, backColor)
    val path2 = Path().apply {
       // The front edge stays at y 78 until x 82, then climbs to y 58 at the right edge, rising
       // above the back layer there.
       moveTo(0f, h * 0.78f)
       lineTo(0.82f * w, h * 0.78f)
       lineTo(w, h * 0.58f)
       lineTo(w, h)
       lineTo(0f, h)
       close()
    }
    drawPath(path2, frontColor)
}
