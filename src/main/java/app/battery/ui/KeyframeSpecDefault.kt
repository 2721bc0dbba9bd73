/*
 * Builds a spring animation spec for Dp values with a visibility threshold of 0.1 dp, inside a
 * Compose replace group; only the second argument, the Composer, is used.
 */
package app.battery.ui

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp

object KeyframeSpecDefault : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        composer.startReplaceGroup(-575880366)
        val spec: SpringSpec<Dp> = spring(visibilityThreshold = Dp(0.1f))
        composer.endReplaceGroup()
        return spec
    }
}
