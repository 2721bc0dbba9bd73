/*
 * Maps each side a bubble's notch can be on to the notch position on the opposite edge and a
 * normalized pivot on that same edge.
 */
package app.ui.components

import androidx.compose.ui.geometry.Offset
import app.ui.components.NotchedShape.NotchPosition

enum class NotchSide(
    // Pivot point in normalized coordinates
    val pivot: Offset,
    val notchPosition: NotchPosition
) {
    /**
     * Start puts the notch on the end edge, at pivot (1, 0.5).
     */
    Start(
        pivot = Offset(1f, 0.5f),
        notchPosition = NotchPosition.EndCenter
    ),
    Top(
        pivot = Offset(0.5f, 1f),
        notchPosition = NotchPosition.BottomCenter
    ),
    End(
        pivot = Offset(0f, 0.5f),
        notchPosition = NotchPosition.StartCenter
    ),
    Bottom(
        pivot = Offset(0.5f, 0f),
        notchPosition = NotchPosition.TopCenter
    );

    /**
     * The side is at the top or the bottom
     */
    val isTopOrBottom get() = this == Top || this == Bottom
}
