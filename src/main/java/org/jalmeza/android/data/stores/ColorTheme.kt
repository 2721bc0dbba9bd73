package org.jalmeza.android.data.stores

import kotlinx.serialization.Serializable

/**
 * Written from its callers (the staff settings' colour theme row and StaffSettingsViewModel's
 * setColorTheme, whose reference names this class): the app's colour theme as AppStore keeps it,
 * the app's own colours (Bits, the default) or the system's dynamic colours.
 */
@Serializable
enum class ColorTheme {
    Bits,
    DynamicSystem,
}
