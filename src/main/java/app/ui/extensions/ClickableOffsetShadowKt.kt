/*
 * Builds a clickable modifier whose content sits raised above an offset copy of its own shape and
 * sinks onto that copy while pressed or disabled. clickableOffsetShadow animates an elevation from
 * the press and enabled state. It feeds that one animated value both to an offset that moves the
 * content and to offsetShadow, which draws the shifted shape behind the content. The result is
 * then clipped and made clickable. offsetShadow builds its drawing through OffsetShadowDrawer and
 * adds a border only when one is given.
 */
package app.ui.extensions

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.theme.LocalAppShapes

@Composable
fun Modifier.clickableOffsetShadow(
    brush: Brush?,
    color: Color,
    elevation: Dp = 4.dp,
    border: BorderStroke?,
    shape: CornerBasedShape = LocalAppShapes.current.medium,
    indication: Indication? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onElevationChanged: (State<Dp>) -> Unit = {},
    onClickLabel: String? = null,
    onClick: () -> Unit,
): Modifier {
    val isPressed = interactionSource.collectIsPressedAsState()
    // Pressing (or disabling) lowers the content onto its shadow
    val elev = animateDpAsState(
        if (!isPressed.value && enabled) elevation else 0.dp,
        label = "elevation",
    )
    // rememberUpdatedState keeps a single State object across recompositions, so the remembered
    // drawer in offsetShadow keeps reading the newest shadow offset without being rebuilt.
    val shadowOffset = rememberUpdatedState(DpOffset(0.dp, elev.value))
    // The effect restarts only when the State object or the callback changes. The caller receives
    // the live State, not a snapshot of one elevation value.
    LaunchedEffect(elev, onElevationChanged) {
        ElevationAnimationCoroutine(onElevationChanged, elev).invokeSuspend()
    }

    // The content moves down by the resting elevation minus the current one. At rest that is 4dp
    // minus 4dp, so 0px; fully pressed it is 4 minus 0, a 4dp drop onto the shadow, which has
    // shrunk to no offset. The shadow modifier comes before clip, so the shadow can draw outside
    // the shape while the click indication stays inside it.
    return this
        .offset(remember(elevation, elev) { OffsetShadowOffset(elevation.value, elev) })
        .offsetShadow(
            brush = brush,
            color = color,
            elevation = shadowOffset,
            border = border,
            shape = shape,
        )
        .clip(shape)
        .clickable(interactionSource, indication, enabled, onClickLabel, Role.Button, onClick)
}

@Composable
fun Modifier.offsetShadow(
    brush: Brush?,
    color: Color,
    elevation: State<DpOffset>,
    border: BorderStroke?,
    shape: Shape,
): Modifier {
    // The drawer is keyed on the elevation State object rather than its value, so animation frames
    // redraw without building a new drawer.
    val modifier = drawWithCache(
        remember(shape, elevation, brush, color) { OffsetShadowDrawer(shape, brush, elevation, color) }
    )
    if (border == null) {
        return modifier
    }
    return modifier.border(border.width, border.brush, shape)
}
