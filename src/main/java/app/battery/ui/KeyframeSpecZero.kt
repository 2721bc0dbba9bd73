/*
 * Returns a spring spec with default parameters, wrapped in a Compose replace group; the first and
 * third arguments are ignored.
 */
package app.battery.ui

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composer

object KeyframeSpecZero : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        composer.startReplaceGroup(-1457805428)
        val spec: SpringSpec<Any?> = spring()
        composer.endReplaceGroup()
        return spec
    }
}
