package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

// The paywall review badges' store mark (app.paywall2.ReviewBadges' bestAppBadge), whose art is in
// no file: a plain placeholder, a solid circle (ThemeSettingsIcons' placeholder).
val FilledIcons.GooglePlay: ImageVector get() = placeholder("GooglePlay")
