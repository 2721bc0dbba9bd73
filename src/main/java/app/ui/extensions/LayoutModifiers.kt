package app.ui.extensions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Fills the width it is given up to [width], so content stays readable on wide screens. */
fun Modifier.maxContentWidth(width: Dp): Modifier = widthIn(max = width).fillMaxWidth()

/** Fades the content into [color] over [height] at its top and bottom edges. */
fun Modifier.verticalFade(height: Dp, color: Color): Modifier = drawWithContent {
    drawContent()
    val fade = height.toPx().coerceAtMost(size.height / 2)
    drawRect(Brush.verticalGradient(listOf(color, Color.Transparent), 0f, fade), size = Size(size.width, fade))
    drawRect(
        Brush.verticalGradient(listOf(Color.Transparent, color), size.height - fade, size.height),
        topLeft = Offset(0f, size.height - fade),
        size = Size(size.width, fade),
    )
}

/** Lays the content out [by] wider on each side than the space it is given (over the parent's padding). */
fun Modifier.extendBeyondBounds(by: Dp): Modifier = layout { measurable, constraints ->
    val extra = by.roundToPx() * 2
    val placeable = measurable.measure(
        constraints.copy(maxWidth = if (constraints.hasBoundedWidth) constraints.maxWidth + extra else constraints.maxWidth)
    )
    val width = (placeable.width - extra).coerceIn(constraints.minWidth, constraints.maxWidth)
    layout(width, placeable.height) { placeable.place(-extra / 2, 0) }
}

/**
 * The height the app's bar takes over the screen's content, which screens keep clear (0 dp until
 * a bar reports its height). CompositionLocals.kt, out of the build, declares the same state.
 */
val defaultTopBarHeight = mutableStateOf(0.dp)

object ComposeHelper {
    /** Whether the window is of the compact width class (under 600 dp wide). */
    @Composable
    fun isCompact(): Boolean = LocalConfiguration.current.screenWidthDp < 600
}
