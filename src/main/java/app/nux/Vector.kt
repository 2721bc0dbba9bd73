package app.nux

import androidx.compose.ui.graphics.vector.ImageVector

/** Icon drawn from a vector image */
data class Vector(val vector: ImageVector) : Icon
