/*
 * Returns, for an animated content transition scope, the value androidx.compose.animation.b_2.d
 * builds from two pairs of x.g0_2 results.
 */
package app.course2

class ContentTransition : Function1<x.s_2, Any> {
    override fun invoke(transitionScope: x.s_2): Any =
        androidx.compose.animation.b_2.d(
            x.g0_2.d(null, 3).b(x.g0_2.f(null, 0L, 7)),
            x.g0_2.e(null, 3).b(x.g0_2.g(null, 0L, 7)),
        )
}
