/*
 * Holds two fixed colors, each built from a packed ARGB long.
 */
package app.ui.extensions

import androidx.compose.ui.graphics.Color

object Colors {
    val primaryColor = Color(3875536895L)
    val secondaryColor = Color(2149260059L)
}
