package app.course2

import e0.Composer
import y.S_2
import y.z0_2

class NudgeKeyframesLambda : Function3<z0_2.b_2, Composer, Int, S_2> {
    override fun invoke(
        animateKeyframes: z0_2.b_2,
        composer: Composer,
        changed: Int,
    ): S_2 {
        composer.K(-1399301730)
        var spec = composer.f()
        // Build the spec only when the remembered slot is empty, so recompositions reuse one
        // instance.
        if (spec == Composer.a_2.a) {
            spec = NudgeKeyframesSpec()
            composer.C(spec)
        }
        @Suppress("UNCHECKED_CAST")
        val keyframes = y.m_2.b(spec as (S_2.b_2) -> Unit)
        composer.B()
        return keyframes
    }
}
