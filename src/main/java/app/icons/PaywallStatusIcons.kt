package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

// The paywall status rows' icons (app.paywall2.StatusRows), whose art is in no file: plain
// placeholders, a solid circle each (ThemeSettingsIcons' placeholder).
val FilledIcons.LockStar: ImageVector get() = placeholder("LockStar")
val FilledIcons.Megaphone: ImageVector get() = placeholder("Megaphone")
val FilledIcons.Rolodex: ImageVector get() = placeholder("Rolodex")
