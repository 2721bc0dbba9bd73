/*
 * Draws a streak count beside a bolt icon, either as a static badge or as an animated counter.
 * streakBadge formats the count with a locale-aware number formatter and picks the filled or
 * outlined bolt depending on whether the streak is active. AnimatedStreakCounter drives one
 * transition from the observed integer state and derives the bolt color, the shadow elevation and
 * the counter gap from the current count. It then passes the state on to CounterText. Both size
 * the bolt to the requested height and scale its width by the vector's own aspect ratio.
 */
package app.battery.ui

import android.icu.text.NumberFormat
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.colors.neutralPalette
import app.counter.CounterStyle
import app.counter.CounterText
import app.icons.BoltIcon
import app.icons.BoltOutlined
import app.icons.bolt
import app.icons.boltPath
import app.theme.LocalAppTypography
import app.theme.accentPalette
import app.ui.extensions.animateTransitionValue
import app.ui.extensions.pathShadow

@Composable
fun streakBadge(
    streakLength: Int,
    isActive: Boolean,
    modifier: Modifier,
    color: Color = MaterialTheme.colorScheme.accentPalette.shade(500),
    size: Dp = 24.dp,
    showZero: Boolean = true,
    textStyle: TextStyle = LocalAppTypography.current.labelLarge.copy(fontWeight = FontWeight.SemiBold)
) {
    // The formatter is created once and reused across recompositions; it follows the default
    // locale, so 1234 can appear with a grouping separator.
    val formatter = remember { NumberFormat.getInstance() }
    // An active streak tints the bolt with a light neutral shade instead of the given color
    val tint =
        if (isActive) {
            MaterialTheme.colorScheme.neutralPalette.shade(200)
        } else {
            color
        }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With showZero false, a zero or negative count hides the number and leaves only the bolt;
        // with showZero true any count is shown.
        if (streakLength > 0 || showZero) {
            Text(
                text = formatter.format(streakLength),
                style = textStyle
            )
        }
        // Active streaks get the outlined bolt and inactive ones the filled bolt, each drawn with
        // the tint chosen above.
        val icon =
            if (isActive) {
                BoltIcon.BoltOutlined
            } else {
                BoltIcon.bolt
            }
        // Keeps the icon's aspect ratio at the requested height
        val widthDp = size / icon.defaultHeight * icon.defaultWidth
        // No content description is given, so accessibility services treat the bolt as decorative.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(widthDp, size),
            tint = tint
        )
    }
}

/**
 * Animates the counter and bolt together whenever the state's value changes. For a zero count,
 * style GRAY turns the bolt grey and style HIDDEN removes the gap after the counter.
 * animationDuration, in milliseconds, times the shadow and is handed to CounterText, while color
 * and padding use the default tween.
 */
@Composable
fun AnimatedStreakCounter(
    modifier: Modifier,
    streakLength: IntState,
    style: CounterStyle,
    spacing: Dp,
    size: Dp,
    color: Color = MaterialTheme.colorScheme.accentPalette.shade(500),
    textStyle: TextStyle,
    animationDuration: Int = 1600,
    enableLighting: Boolean
) {
    // Reading intValue subscribes this composable to the state, so each new count becomes the
    // transition's target and every animated value below re-targets from it.
    val transition = updateTransition(streakLength.intValue, label = "Streak Counter Transition")

    // Only GRAY at a zero count uses neutral shade 700; for example, going from 0 to 1 fades the
    // bolt from grey to the given color.
    val iconColor = transition.animateColor(transitionSpec = { tween() }) { count ->
        if (style == CounterStyle.GRAY && count == 0) {
            MaterialTheme.colorScheme.neutralPalette.shade(700)
        } else {
            color
        }
    }
    // The shadow rises to 4.dp for any positive count and falls to 0.dp at zero, taking 1600 ms by
    // default.
    val shadowElevation = transition.animateTransitionValue(
        typeConverter = Dp.VectorConverter,
        targetValueByState = { count -> if (count > 0) 4.dp else 0.dp },
        label = "Bolt Shadow Elevation",
        transitionSpec = { tween(durationMillis = animationDuration) }
    )
    // The hidden style drops the gap between counter and bolt while there is no streak
    val counterPadding = transition.animateDp(transitionSpec = { tween() }) { count ->
        if (count == 0 && style == CounterStyle.HIDDEN) 0.dp else spacing
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The count state is passed through unchanged, together with the animated end padding read
        // here.
        CounterText(
            streakLength,
            textStyle,
            style,
            Modifier.padding(end = counterPadding.value),
            animationDuration,
            enableLighting
        )
        val icon = BoltIcon.bolt
        // Width follows the vector's aspect ratio: a vector 16 wide and 24 high, at size 24.dp,
        // becomes 16.dp wide.
        val iconModifier = Modifier.size(size / icon.defaultHeight * icon.defaultWidth, size)
        // Wrapping the animated values in lambdas, remembered per State object, lets pathShadow
        // read the current color and elevation each time it calls them instead of getting one
        // fixed value.
        val shadowColor = remember(iconColor) { { iconColor.value } }
        val elevation = remember(shadowElevation) { { shadowElevation.value } }
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = iconModifier.pathShadow(
                path = boltPath,
                shadowColor = shadowColor,
                elevation = elevation
            ),
            tint = iconColor.value
        )
    }
}
