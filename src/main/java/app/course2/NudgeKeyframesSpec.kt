package app.course2

import m1.Dp
import y.D_2
import y.S_2

class NudgeKeyframesSpec : Function1<S_2.b_2, Unit> {
    /**
     * 500 ms: 0 -> 8 -> -4 -> 2 -> 0 dp
     */
    override fun invoke(
        keyframes: S_2.b_2,
    ) {
        keyframes.run {
            a = 500
            // The first segment uses a different easing from the later bounce segments.
            a(0, Dp(0f)).b = D_2.b
            a(200, Dp(8f)).b = D_2.a
            a(350, Dp(-4f)).b = D_2.a
            a(450, Dp(2f)).b = D_2.a
            // Ends back at rest at the full duration, so the nudge leaves no offset.
            a(keyframes.a, Dp(0f))
        }
    }
}
