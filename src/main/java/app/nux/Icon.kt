/*
 * Sealed icon type, implementable only within this package and module; Rive holds a banner type.
 */
package app.nux

import app.course.ui2.BannerTypes

sealed interface Icon {
    /** Rive Animation */
    data class Rive(val type: BannerTypes.Banner2) : Icon
}
