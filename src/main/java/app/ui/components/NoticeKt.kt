/*
 * Offers two entry points for notice banners. `Notice` wraps an `ImageVector` into an icon slot
 * and forwards everything to `NoticeWithActions`. `NoticeWithActions` places `NoticeContent` in a
 * clickable `Surface`; despite its name, `titleColor` becomes the surface background and
 * `subtitleColor` becomes its content color.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.icons.NoticeIcon
import app.icons.OutlinedIcons
import app.theme.neutralPalette
import app.theme.readableContentColor

/**
 * Default arguments are evaluated in order, so `subtitleColor` is derived from whichever
 * `titleColor` the caller passed, or from neutral tone 950 if none was passed.
 */
@Composable
fun Notice(
    message: String,
    ctaText: String,
    modifier: Modifier,
    icon: ImageVector = OutlinedIcons.NoticeIcon,
    elevation: Dp = 0.dp,
    titleColor: Color = MaterialTheme.colorScheme.neutralPalette.colorAt(950),
    subtitleColor: Color = readableContentColor(titleColor),
    iconColor: Color = Color.Unspecified,
    onClick: () -> Unit,
    onDismiss: () -> Unit
) =
    NoticeWithActions(
        message,
        ctaText,
        modifier,
        { Icon(imageVector = icon, contentDescription = null) },
        elevation,
        titleColor,
        subtitleColor,
        iconColor,
        onClick,
        onDismiss
    )

/**
 * The caller's modifier gets `clickable` appended, so taps anywhere on the surface call `onClick`,
 * except on the close button, which handles its own taps.
 */
@Composable
fun NoticeWithActions(
    message: String,
    ctaText: String,
    modifier: Modifier,
    icon: @Composable () -> Unit,
    elevation: Dp = 0.dp,
    titleColor: Color,
    subtitleColor: Color = readableContentColor(titleColor),
    iconColor: Color,
    onClick: () -> Unit,
    onDismiss: () -> Unit
) = Surface(
    modifier        = modifier.clickable(onClick = onClick),
    color           = titleColor,
    contentColor    = subtitleColor,
    shadowElevation = elevation
) {
    NoticeContent(
        message   = message,
        ctaText   = ctaText,
        icon      = icon,
        iconColor = iconColor,
        onDismiss = onDismiss
    )
}
