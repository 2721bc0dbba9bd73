package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import app.iconset.icons

/**
 * Written from its caller (app.ui.components.Notice's default icon): receiver of the outlined
 * icons, as FilledIcons is of the filled ones.
 */
object OutlinedIcons : icons()

/** The notice's icon, whose art is in no file: a plain placeholder (ThemeSettingsIcons.kt). */
val OutlinedIcons.NoticeIcon: ImageVector get() = placeholder("Notice")
