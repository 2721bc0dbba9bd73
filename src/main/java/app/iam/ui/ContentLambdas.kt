package app.iam.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.icons.AppIcons
import app.icons.OctagonBadge
import app.model.ThemedItem
import app.theme.ThemeColor

// Button content that shows the given text.
internal fun buttonLabel(text: String): @Composable RowScope.() -> Unit = {
    Text(text)
}

// Badge icon tinted with the item's theme colour at shade 400.
internal fun octagonBadge(item: ThemedItem): @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(
        imageVector = AppIcons.OctagonBadge,
        contentDescription = null,
        tint = ThemeColor.from(item.themeId, null).palette()?.shade(400) ?: Color.Unspecified,
    )
}
