/*
 * Draws a row of weekday circles for a streak, with each circle animating between its done and
 * not-done looks. WeekRow falls back to placeholder days when it has no list, then hands the size
 * and background to one WeekdayItem per day. WeekdayItem drives every colour and scale from a
 * single transition on its day and wraps the resulting states in WeekdayAnimationValues. Most of
 * those values are read inside layer and draw lambdas. The circle is a modifier chain on an empty
 * Box, with an optional icon drawn on top and a text label below.
 */
package app.battery.ui

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.asFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEach
import app.state.Streak
import androidx.compose.foundation.layout.Arrangement.spacedBy as SpacedArrangement
import app.ui.common.animateKeyframes
import app.extensions.placeholder
import app.ui.common.semanticsTag
import app.ui.icons.AppIcons
import app.ui.icons.DayMarker
import app.ui.icons.DayMarkerAlternate
import app.ui.theme.AppEasing
import app.theme.ColorScale as ColorPalette
import app.theme.TypographyDefaults.localTextStyles as LocalAppTypography
import app.ui.theme.accentTone
import app.ui.theme.tone
import androidx.compose.foundation.layout.PaddingValues
import app.ui.theme.accentPalette
import app.ui.theme.neutralPalette
import org.jalmeza.android.R

@Composable
fun WeekRow(
    days: List<Streak.Day>?,
    modifier: Modifier,
    size: DaySize = DaySize.Large,
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
) {
    // Shown while the real days are not available yet
    val placeholderDays = remember { List(5) { Streak.Day(0) } }
    // The fallback list is remembered once, so a null input reuses the same five placeholder days
    // across recompositions instead of building new ones.
    val currentDays by rememberUpdatedState(days ?: placeholderDays)
    Row(
        modifier = modifier,
        horizontalArrangement = SpacedArrangement(12.dp),
    ) {
        // fastForEach walks the list by index, and each day becomes one item with the same size
        // and background, spaced 12 dp apart.
        currentDays.fastForEach { d ->
            WeekdayItem(
                day = d,
                size = size,
                backgroundColor = backgroundColor,
            )
        }
    }
}

@Composable
fun WeekdayItem(
    day: Streak.Day,
    size: DaySize,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    accentPalette: ColorPalette = MaterialTheme.colorScheme.accentPalette,
    neutralPalette: ColorPalette = MaterialTheme.colorScheme.neutralPalette,
) {
    // Keyed on the whole day value: whenever a different day is passed in, every animation below
    // runs toward the new state's target.
    val transition = updateTransition(day, label = "Weekday Transition")
    // Becoming done moves the icon to white with the enter easing, and undoing it returns to
    // neutral tone 200 with the exit easing.
    val iconColor = transition.animateColor(
        transitionSpec = {
            if (targetState.isDone) {
                tween(easing = AppEasing.Enter)
            } else {
                tween(easing = AppEasing.Exit)
            }
        },
    ) { state ->
        if (state.isDone) Color.White else neutralPalette.tone(200)
    }
    // Icon alpha uses the same easing choice, going from 0 when not done to 1 when done.
    val iconAlpha = transition.animateFloat(
        transitionSpec = {
            if (targetState.isDone) {
                tween(easing = AppEasing.Enter)
            } else {
                tween(easing = AppEasing.Exit)
            }
        },
    ) { state ->
        if (state.isDone) 1F else 0F
    }
    // Branch order matters. A done day gets accent 600 when it is today or the row is small, and
    // accent 500 otherwise. An undone small circle stays neutral 200 even when it is today. A
    // large undone today gets 300, and any other day gets 100.
    val circleColor = transition.animateColor(
        transitionSpec = { tween() },
    ) { state ->
        when {
            state.isDone && (state.isToday || size == DaySize.Small) -> accentPalette.accentTone(600)
            state.isDone -> accentPalette.accentTone(500)
            size == DaySize.Small -> neutralPalette.tone(200)
            state.isToday -> neutralPalette.tone(300)
            else -> neutralPalette.tone(100)
        }
    }
    // Over 400 ms the scale reaches 1.15 at 150 ms, which gives a brief pop while the transition
    // runs.
    val scale = transition.animateKeyframes(1F, "Scale") {
        durationMillis = 400
        1.15F at 150
    }
    // The halo grows to 1.6 times the circle radius by 600 ms, while its alpha peaks at 0.4 after
    // 100 ms and falls back to 0. It therefore fades as it spreads: on a 48 dp circle, the 24 dp
    // radius reaches 38.4 dp.
    val haloScale = transition.animateKeyframes(1F, "Halo Scale") {
        durationMillis = 600
        1.6F at 600
    }
    val haloAlpha = transition.animateKeyframes(0F, "Halo Alpha") {
        durationMillis = 600
        0.4F at 100
        0F at 600
    }
    // Rebuilt only when a State instance changes. The states themselves carry each frame's value,
    // so readers in draw and layer lambdas see updates without this wrapper being replaced.
    val animationValues = remember(iconColor, iconAlpha, circleColor, scale, haloScale, haloAlpha) {
        WeekdayAnimationValues(
            iconColor,
            iconAlpha.asFloatState(),
            circleColor,
            scale.asFloatState(),
            haloScale.asFloatState(),
            haloAlpha.asFloatState(),
        )
    }
    // The minimum size comes from DaySize, for example 48 by 72 dp for Large. The semantics text
    // states done or not done together with the day's display name.
    Column(
        modifier = modifier
            .defaultMinSize(minWidth = size.daySize.dp, minHeight = size.minHeight.dp)
            .semanticsTag(
                stringResource(if (day.isDone) R.string.streak_day_done else R.string.streak_day_not_done, day.displayName()),
            ),
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This is a var because icon drawing may be appended below. graphicsLayer sits before the
        // background, border and drawBehind, so the scale applies to all of them.
        var circleModifier = Modifier
            .placeholder(visible = day.text.isEmpty(), shape = CircleShape, contentPadding = PaddingValues())
            .size(size.daySize.dp)
            .graphicsLayer {
                // Read inside the layer block, so scale changes update the layer without
                // recomposing.
                scaleX = animationValues.scale.floatValue
                scaleY = animationValues.scale.floatValue
            }
            .background(backgroundColor, CircleShape)
            .border(2.dp, animationValues.borderColor.value, CircleShape)
            .drawBehind {
                // The halo radius is half the smaller side times haloScale, drawn at haloAlpha
                // opacity beneath the fill.
                drawCircle(
                    color = accentPalette.accentTone(500),
                    radius = this.size.minDimension / 2 * animationValues.haloScale.floatValue,
                    alpha = animationValues.haloAlpha.floatValue,
                )
                // A done day fills in the circle's colour, under its white marker.
                drawCircle(animationValues.borderColor.value, radius = this.size.minDimension / 2 * animationValues.backgroundScale.floatValue)
            }
        // The day icon is drawn for large rows and for finished or current days
        if (size == DaySize.Large || day.isDone || day.isToday) {
            // Alternate days use the other marker icon.
            val icon = if (day.isAlternate) AppIcons.DayMarkerAlternate else AppIcons.DayMarker
            // iconRadius is used as the icon's side length, which is half the circle: 24 dp on
            // Large and 16 dp on Small.
            val iconRadius = size.daySize / 2
            val iconTint = animationValues.iconColor
            // composed lets rememberVectorPainter run inside the modifier, so the painter is
            // remembered along with it.
            circleModifier = circleModifier.composed {
                val painter = rememberVectorPainter(icon)
                Modifier.drawWithContent {
                    // The content is drawn first and the icon after, so the icon sits on top of
                    // the fill and border.
                    drawContent()
                    val iconSize = iconRadius.dp.toPx()
                    // Shifts the origin so the centre of the icon square meets the centre of the
                    // box.
                    translate(left = center.x - iconSize / 2, top = center.y - iconSize / 2) {
                        with(painter) {
                            // The tint is read at draw time, so the colour animation repaints
                            // without recomposing.
                            draw(Size(iconSize, iconSize), colorFilter = ColorFilter.tint(iconTint.value))
                        }
                    }
                }
            }
        }
        // The Box has no children; the circle, halo and icon are all drawn by its modifier chain.
        Box(circleModifier)
        Text(
            text = day.text,
            color = if (day.isToday) {
                // Today's label uses the content colour matched to the background, while other
                // days use neutral tone 500.
                contentColorFor(backgroundColor)
            } else {
                MaterialTheme.colorScheme.neutralPalette.tone(500)
            },
            style = LocalAppTypography.current.bodyXSmall,
        )
    }
}
