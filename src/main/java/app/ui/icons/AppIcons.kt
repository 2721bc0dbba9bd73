package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Written from its caller (the streak's day row, app.battery.ui.WeekKt). The day markers' art is not
 * in the tree: each is a plain solid shape (a dot; a square for a day kept by a streak charge).
 */
object AppIcons

val AppIcons.DayMarker: ImageVector get() = dayMarker

val AppIcons.DayMarkerAlternate: ImageVector get() = dayMarkerAlternate

private val dayMarker: ImageVector = ImageVector.Builder("DayMarker", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
        moveTo(12f, 6f)
        arcToRelative(6f, 6f, 0f, true, true, 0f, 12f)
        arcToRelative(6f, 6f, 0f, true, true, 0f, -12f)
        close()
    }.build()

private val dayMarkerAlternate: ImageVector = ImageVector.Builder("DayMarkerAlternate", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
        moveTo(6f, 6f)
        lineTo(18f, 6f)
        lineTo(18f, 18f)
        lineTo(6f, 18f)
        close()
    }.build()
