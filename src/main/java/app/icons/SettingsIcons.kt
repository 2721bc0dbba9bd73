package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** The settings screen's bell icon, built on first use (app.alerts.soundToggle). */
object BellIcon {
    var icon: ImageVector? = null
}

/** The settings screen's speaker icon, built on first use (app.alerts.soundToggle). */
object SpeakerIcon {
    var icon: ImageVector? = null
}

/** The settings screen's life-preserver icon, built on first use (app.alerts.alertIconRow). */
object LifePreserverIcon {
    var icon: ImageVector? = null
}

/** The settings screen's flag icon, built on first use (app.alerts.alertIconRow). */
object FlagIcon {
    var icon: ImageVector? = null
}

/** The settings screen's hammer icon, built on first use (app.alerts.alertIconRow). */
object HammerIcon {
    var icon: ImageVector? = null
}
