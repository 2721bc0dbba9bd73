package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** Receiver for the app's illustration extension properties. */
object Illustrations

// The push-notification banner's illustration (app.notifications2.PushNotificationBanner), whose art
// is in no file: a plain placeholder, a solid circle (ThemeSettingsIcons' placeholder).
val Illustrations.PhoneNotification: ImageVector get() = placeholder("PhoneNotification")
