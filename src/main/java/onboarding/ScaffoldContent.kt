/*
 * Animated content that lays out an ExpandablePanel: its top bar is a ScaffoldTopBar built with
 * onBack, and its body is a ScaffoldPager over contentState and pages. Each slot is wrapped by
 * m0.c_2.b under its own fixed key.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import app.nux.NuxPage
import app.ui.components.ExpandablePanel

internal class ScaffoldContent(private val onBack: () -> Unit, private val contentState: PagerState, private val pages: List<NuxPage>) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, flags: Int) {
        val content = m0.c_2.b(-18307023, ScaffoldTopBar(onBack), composer)
        // The panel configuration a0.C2_2 is built from the a0.I_2.e height and the a0.q4_2.a
        // spacing.
        val height = a0.I_2.e(composer)
        val spacing = a0.q4_2.a
        ExpandablePanel(null, content, null, null, a0.C2_2(height, spacing), false, null, m0.c_2.b(1008191784, ScaffoldPager(contentState, pages), composer), composer, 12582960, 109)
    }
}
