package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

// The staff settings' icons (ThemeSettingsKt), whose art is in no file: plain placeholders, a
// solid circle each, built on first read and cached.
private val placeholders = HashMap<String, ImageVector>()

internal fun placeholder(name: String): ImageVector = placeholders.getOrPut(name) {
    ImageVector.Builder(name, 24.0.dp, 24.0.dp, 24.0f, 24.0f).apply {
        addPath(addPathNodes("M12,4a8,8 0,1 1,0 16a8,8 0,1 1,0 -16z"), fill = ColorSwatches.baseB)
    }.build()
}

val FilledIcons.LightMode: ImageVector get() = placeholder("LightMode")
val FilledIcons.DarkMode: ImageVector get() = placeholder("DarkMode")
val FilledIcons.BrightnessAuto: ImageVector get() = placeholder("BrightnessAuto")
val FilledIcons.Palette: ImageVector get() = placeholder("Palette")
val FilledIcons.WebAssetOff: ImageVector get() = placeholder("WebAssetOff")
