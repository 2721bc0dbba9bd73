package org.jalmeza.android.data.stores

import kotlinx.serialization.Serializable

/**
 * The app's colour theme as AppStore keeps it; Light is the default and the one shown to users who
 * can't choose a theme.
 */
@Serializable
enum class Theme {
    Light,
}
