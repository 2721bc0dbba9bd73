/*
 * Draws a streak counter button that can play a one-time celebration in which a banner grows
 * across the button, shows an icon and label, then shrinks back. StreakBanner drives this with a
 * boolean transition whose three float animations are bundled into
 * StreakCelebrationAnimationValues. StreakHeader reads those values inside graphicsLayer and
 * layout lambdas, so the reads happen in the layout and draw phases. A second transition moves the
 * button's four colors between a filled accent look and a plain surface look. StreakButtonContent
 * applies those colors to a clickable box that shows a placeholder while the streak is null.
 */
package app.battery.ui

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.asFloatState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.components.TransitionFinishedEffect
import app.components.placeholder

import app.icons.Bolt
import app.icons.FilledIcons

import app.state.Streak

import app.theme.LocalAppShapes
import app.theme.LocalAppTypography
import app.theme.accentPalette

import kotlin.math.roundToInt

/**
 * Banner drawn over the button during the celebration; its width, fade and icon slide all come
 * from the animation values.
 */
@Composable
fun StreakHeader(
    animationValues: StreakCelebrationAnimationValues,
    widthPx: FloatState,
    modifier: Modifier
) {
    // The layout step forces the row to widthPx scaled by the expand fraction; for example, 216px
    // at 0.5 gives a 108px row, and the parent centers whatever width is reported.
    val headerModifier = modifier
        .graphicsLayer { alpha = animationValues.textAlpha.floatValue }
        .background(MaterialTheme.colorScheme.accentPalette.shade(500), LocalAppShapes.current.button)
        .layout { measurable, constraints ->
            val width = (widthPx.floatValue * animationValues.bannerExpandPercent.floatValue).roundToInt()
            // Setting minWidth and maxWidth to the same value leaves the Row no choice of width,
            // so its children must fit the animated size.
            val placeable = measurable.measure(constraints.copy(minWidth = width, maxWidth = width))
            layout(width, placeable.height) { placeable.place(0, 0) }
        }
        .padding(horizontal = 14.dp)

    Row(modifier = headerModifier, verticalAlignment = Alignment.CenterVertically) {
        // Icon width that keeps the vector's aspect ratio at a height of 18dp
        val iconWidth = remember {
            (18 / FilledIcons.Bolt.defaultHeight.value * FilledIcons.Bolt.defaultWidth.value).dp
        }
        val density = LocalDensity.current
        // Width left for the label once the icon and the paddings are taken out
        val textWidth = remember(widthPx.floatValue, density) {
            // The 28dp matches the 14dp horizontal padding on each side; the 1.33 factor reserves
            // slightly more than the icon's own width.
            widthPx.floatValue - with(density) { iconWidth.toPx() } * 1.33f - with(density) { 28.dp.toPx() }
        }

        Icon(
            imageVector = FilledIcons.Bolt,
            contentDescription = null,
            modifier = Modifier
                .graphicsLayer {
                    // At bannerAlpha 0 the icon is pushed right by half the label width, roughly
                    // centering it; at 1 it sits at the row start next to the visible label.
                    translationX = textWidth * (1f - animationValues.bannerAlpha.floatValue) / 2
                }
                .size(iconWidth, 18.dp),
            tint = Color.White
        )
        val headerText = stringResource(2131886787)
        // Takes whatever width the icon leaves and stays on one line, so a narrow banner cuts the
        // label instead of wrapping it.
        Text(
            headerText,
            modifier = Modifier
                .weight(1f)
                .graphicsLayer { alpha = animationValues.bannerAlpha.floatValue },
            color = Color.White,
            textAlign = TextAlign.Center,
            softWrap = false,
            maxLines = 1,
            style = LocalAppTypography.current.label
        )
    }
}

@Composable
fun StreakBanner(
    streak: Streak?,
    showCelebration: Boolean,
    onCelebrationFinished: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Lets the transition callback call the newest lambda even if the caller passes a new one
    // mid-animation.
    val currentOnCelebrationFinished by rememberUpdatedState(onCelebrationFinished)
    // Stays false only for the first pass, so the transition always begins from the collapsed
    // state.
    val isComplete = remember { mutableStateOf(false) }
    // Set once the banner has fully expanded; it is never reset here, so the celebration runs at
    // most once while this composable stays remembered.
    val isShowing = remember { mutableStateOf(false) }
    // Sequence: isComplete becomes true, making this true when celebrating; after expansion
    // isShowing becomes true, making it false again so the banner collapses.
    val isExpanded = remember(showCelebration) { derivedStateOf { showCelebration && isComplete.value && !isShowing.value } }
    val transition = updateTransition(isExpanded.value, label = "Streak Banner")
    // A finished expansion triggers the collapse, and a finished collapse reports the end of the
    // celebration.
    TransitionFinishedEffect(transition) { expanded ->
        if (expanded) {
            isShowing.value = true
        } else {
            currentOnCelebrationFinished()
        }
    }

    // Width grows over 500ms.
    val expandProgress = transition.animateFloat(transitionSpec = { tween(durationMillis = 500) }) {
        if (it) 1f else 0f
    }.asFloatState()
    // Starts only after the 500ms expansion, so the expanded state settles at 800ms.
    val contentProgress = transition.animateFloat(transitionSpec = { tween(durationMillis = 300, delayMillis = 500) }) {
        if (it) 1f else 0f
    }.asFloatState()
    val fadeProgress = transition.animateFloat(transitionSpec = { tween(durationMillis = 250) }) {
        if (it) 1f else 0f
    }.asFloatState()

    // The first run with isExpanded false flips isComplete, which lets isExpanded turn true.
    LaunchedEffect(isExpanded.value) {
        if (!isExpanded.value) {
            isComplete.value = true
        }
    }

    // Keyed on the State objects rather than their values, so it is built once and readers see
    // live values.
    val animationValues = remember(expandProgress, contentProgress, fadeProgress) {
        StreakCelebrationAnimationValues(isShowing, contentProgress, expandProgress, fadeProgress)
    }

    // The button is filled only while a celebration is still running and a loaded streak has not
    // been extended today.
    val buttonTransition = updateTransition(
        (if (showCelebration && !animationValues.animationComplete.value) StreakButtonStyle.Highlight else StreakButtonStyle.Standard) == StreakButtonStyle.Highlight &&
            streak != null && !streak.isExtendedToday(),
        label = "Streak Button Filled"
    )
    // One shared spec keeps all four colors moving in step, 750ms after a 100ms delay.
    val colorSpec = tween<Color>(durationMillis = 750, delayMillis = 100)
    val backgroundColor = buttonTransition.animateColor(transitionSpec = { colorSpec }) { filled ->
        if (filled) MaterialTheme.colorScheme.accentPalette.shade(500) else MaterialTheme.colorScheme.surface
    }
    val contentColor = buttonTransition.animateColor(transitionSpec = { colorSpec }) { filled ->
        if (filled) Color.White else LocalContentColor.current
    }
    val iconColor = buttonTransition.animateColor(transitionSpec = { colorSpec }) { filled ->
        if (filled) Color.White else MaterialTheme.colorScheme.accentPalette.shade(500)
    }
    val borderColor = buttonTransition.animateColor(transitionSpec = { colorSpec }) { filled ->
        if (filled) MaterialTheme.colorScheme.accentPalette.shade(600) else MaterialTheme.colorScheme.accentPalette.shade(200)
    }
    // Holds State objects, so colors are read at draw sites and animate without rebuilding this
    // holder.
    val colors = remember(backgroundColor, contentColor, iconColor, borderColor) {
        StreakButtonColors(backgroundColor, contentColor, iconColor, borderColor)
    }

    val density = LocalDensity.current
    // Starts at 72dp in pixels, the same as the standard minimum button width.
    val widthPx = remember { mutableFloatStateOf(with(density) { 72.dp.toPx() }) }

    StreakButtonContent(colors, streak, onClick, modifier) {
        if (streak != null) {
            Text(
                text = streak.currentLength().toString(),
                color = colors.contentColor.value
            )
        }
        // Drawn on top of the count and centered in the button box.
        if (showCelebration) {
            StreakHeader(animationValues, widthPx, Modifier.align(Alignment.Center))
        }
    }
}

@Composable
fun StreakButtonContent(
    colors: StreakButtonColors,
    streak: Streak?,
    onClick: () -> Unit,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // A streak of zero or less gets the narrower 48dp width; a null streak keeps 72dp.
    val minWidth = if (streak != null && streak.currentLength() <= 0) 48.dp else 72.dp
    val background = modifier
        .defaultMinSize(minWidth = minWidth, minHeight = 48.dp)
        .background(colors.backgroundColor.value, LocalAppShapes.current.button)
    // The border is skipped while loading, leaving only the placeholder shape.
    val bordered = if (streak != null) {
        background.border(2.dp, colors.borderColor.value, LocalAppShapes.current.button)
    } else {
        background
    }

    // Clipping before clickable keeps the press ripple inside the button shape, and clicks are
    // disabled until a streak exists.
    Box(
        modifier = bordered
            .clip(LocalAppShapes.current.button)
            .clickable(enabled = streak != null, role = Role.Button, onClick = onClick)
            .placeholder(visible = streak == null, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@Composable
fun StreakBannerWithClick(
    streak: Streak?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The remembered no-op keeps the same lambda instance across recompositions.
    val onCelebrationFinished = remember { { } }
    // With showCelebration false, isExpanded never becomes true, so the header never appears and
    // the colors stay standard.
    StreakBanner(
        streak = streak,
        showCelebration = false,
        onCelebrationFinished = onCelebrationFinished,
        onClick = onClick,
        modifier = modifier
    )
}
