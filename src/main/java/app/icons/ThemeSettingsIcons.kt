package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrightnessAuto
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.WebAssetOff
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

// Plain placeholders for icons whose art is in no file: a solid circle each, built on first read
// and cached.
private val placeholders = HashMap<String, ImageVector>()

internal fun placeholder(name: String): ImageVector = placeholders.getOrPut(name) {
    ImageVector.Builder(name, 24.0.dp, 24.0.dp, 24.0f, 24.0f).apply {
        addPath(addPathNodes("M12,4a8,8 0,1 1,0 16a8,8 0,1 1,0 -16z"), fill = ColorSwatches.baseB)
    }.build()
}

// The staff settings' icons (ThemeSettingsKt) are Material's filled icons of these names, as the
// app's FilledIcons.NotificationsActive and Visibility are Material's paths.
val FilledIcons.LightMode: ImageVector get() = Icons.Filled.LightMode
val FilledIcons.DarkMode: ImageVector get() = Icons.Filled.DarkMode
val FilledIcons.BrightnessAuto: ImageVector get() = Icons.Filled.BrightnessAuto
val FilledIcons.Palette: ImageVector get() = Icons.Filled.Palette
val FilledIcons.WebAssetOff: ImageVector get() = Icons.Filled.WebAssetOff
