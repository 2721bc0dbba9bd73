package app.course2

import app.animation.ScaleKeyframesLambda
import e0.Composer
import y.S_2
import y.z0_2

class ScaleKeyframesProvider : Function3<z0_2.b_2, Composer, Int, S_2> {
    override fun invoke(
        animateKeyframes: z0_2.b_2,
        composer: Composer,
        changed: Int,
    ): S_2 {
        composer.K(-266349462)
        var spec = composer.f()
        // Created only when the remembered slot is empty, so recomposition keeps the same spec
        // instance.
        if (spec == Composer.a_2.a) {
            spec = ScaleKeyframesLambda(1)
            composer.C(spec)
        }
        @Suppress("UNCHECKED_CAST")
        val keyframes = y.m_2.b(spec as (S_2.b_2) -> Unit)
        composer.B()
        return keyframes
    }
}
