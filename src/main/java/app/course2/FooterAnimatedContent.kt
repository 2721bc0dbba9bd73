/*
 * Animated-content body for the gameboard footer. When the alignment target is null it adds no
 * button. Otherwise it shows an ActionButton for that alignment, and the button's click is a
 * ScrollToKojiClick built from the course, view model and scope. Each branch calls K with its own
 * key, and the single B call after the if runs for both.
 */
package app.course2

import courses.icp.state.CourseSummary
import courses.icp.state.GameboardViewModel
import androidx.compose.runtime.Composer
import pb.CoroutineScope

class FooterAnimatedContent(
    private val course: CourseSummary,
    private val viewModel: GameboardViewModel,
    private val coroutineScope: CoroutineScope,
) : Function4<x.o_2, q0.d_2.c_2?, Composer, Int, Unit> {
    override fun invoke(
        animatedContent: x.o_2,
        alignment: q0.d_2.c_2?,
        composer: Composer,
        changed: Int,
    ) {
        if (alignment == null) {
            composer.K(1704326072)
        } else {
            composer.K(1704326073)
            // Uses the non-short-circuit or so all three change checks run on every pass; with ||
            // a true first check would skip the later calls.
            val invalid = composer.k(coroutineScope) or composer.J(viewModel) or composer.J(course)
            var onClick = composer.f()
            // A new ScrollToKojiClick is built only when an input changed or the slot read from f
            // holds Composer.a_2.a; otherwise the stored instance is reused.
            if (invalid || onClick == Composer.a_2.a) {
                onClick =
                    ScrollToKojiClick(
                        course,
                        viewModel,
                        coroutineScope,
                    )
                composer.C(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            ActionButton(
                alignment,
                onClick as () -> Unit,
                null,
                composer,
                0,
            )
        }
        composer.B()
    }
}
