package org.jalmeza.android.data.stores

import kotlinx.serialization.Serializable

/**
 * The app's light/dark theme as AppStore keeps it (the staff settings' theme row picks it; its
 * setter takes this class): Light is the default and the one shown to users who can't choose a
 * theme; Auto follows the system.
 */
@Serializable
enum class Theme {
    Light,
    Dark,
    Auto,
}
