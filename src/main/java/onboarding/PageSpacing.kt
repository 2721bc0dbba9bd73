/*
 * Holds fixed padding values and picks an icon size of 48 or 56 from a check on the current
 * configuration.
 */
package onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

object PageSpacing {

    val largePadding: Float = 20f

    val smallPadding: Float = 16f


    @Composable
    fun getIconSize(): Float {
        val isNormalDensity = I.y0_2.c(LocalConfiguration.current)

        return if(isNormalDensity) {
            48f
        } else {
            56f
        }
    }

}
