/*
 * Supplies a transition's animation spec as a composer-aware function that returns a default
 * spring for every segment.
 */
package app.course.ui2

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composer

/** Transition spec that animates with a default spring. */
object EmptySizeLambda : (Transition.Segment<*>, Composer, Int) -> SpringSpec<Float> {
    override fun invoke(
        segment: Transition.Segment<*>,
        composer: Composer,
        changed: Int,
    ): SpringSpec<Float> {
        // The start and end group calls pair up around creating the spec, which keeps the
        // composer's group structure balanced.
        composer.startReplaceableGroup(-1457805428)
        val spec = spring<Float>()
        composer.endReplaceableGroup()
        return spec
    }
}
