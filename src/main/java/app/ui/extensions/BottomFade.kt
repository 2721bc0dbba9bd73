package app.ui.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Written from its caller (MiveRoScreen's header): a shadow of [height] fading out below the content. */
fun Modifier.bottomFade(height: Dp): Modifier = drawWithContent {
    drawContent()
    val h = height.toPx()
    drawRect(
        Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.12f), Color.Transparent), startY = size.height, endY = size.height + h),
        topLeft = Offset(0f, size.height),
        size = Size(size.width, h),
    )
}
