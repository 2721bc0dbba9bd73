package app.ui

import F.E0_2
import F.I0_2
import F.J0_2
import F.k0_2
import Q0.c1_2
import a0.B3_2
import app.compose.VisibilityState
import app.navigation.graphs.NavGraphs
import e0.i0_2
import e0.l1_2
import org.jalmeza.android.ui.navigation.navgraphs.MainNavGraph
import x2.S_2

class MainNavHostContent(
    @JvmField val blazeBottomNavigation: W9.b_2,
    @JvmField val navController: S_2,
    @JvmField val state: l1_2<*>,
    @JvmField val bottomState: i0_2<*>,
    @JvmField val dependency: B3_2,
) : Function3<k0_2, e0.i_2, Int, Unit> {
    override fun invoke(padding: k0_2, composer: e0.i_2, changed: Int) {
        var i = changed

        // When the caller has not set the padding bits, they are filled from whether padding
        // changed: 4 for changed, 2 for unchanged.
        if ((i and 6) == 0) {
            i = i or if (composer.J(padding)) 4 else 2
        }

        // When nothing relevant changed and skipping is allowed, the whole body is skipped.
        if (!composer.A(i and 1, (i and 0x13) != 18)) {
            composer.v()
            return
        }

        val destination = state.getValue() as ha.n_2
        val destinationChanged = composer.k(destination)
        var predicate = composer.f()
        // The visibility predicate is remembered until the destination changes.
        if (destinationChanged || predicate === e0.i_2.a_2.a) {
            predicate = RouteVisibilityLambda(destination, 0)
            composer.C(predicate)
        }
        val showBottomNav = VisibilityState.rememberVisibility(predicate as Function1<*, *>, composer)
        val navGraph: MainNavGraph = NavGraphs.main
        val visible = showBottomNav.getValue() as Boolean

        var modifier: androidx.compose.ui.d_2 = androidx.compose.ui.d_2.a_2.b
        // Padding is applied only while the bottom bar is visible; hidden, content fills the full
        // area.
        if (visible) {
            val padded = androidx.compose.foundation.layout.f_2.e(modifier, padding)
            val consumedInsets: O0.i_2<E0_2> = I0_2.a_5
            modifier = androidx.compose.ui.c_2.a(padded, c1_2.a_5, J0_2(padding))
        }
        val layoutModifier = modifier.h(androidx.compose.foundation.layout.g_2.c)

        val start = bottomState.getValue() as ha.h_2
        // The root content installs the dependency so every destination can read it.
        val rootContent = m0.c_2.b(-881402220, DestinationsDependencyInstaller(dependency), composer)
        W9.j_2.a(
            navGraph,
            layoutModifier,
            start,
            null,
            blazeBottomNavigation,
            navController,
            rootContent,
            null,
            composer,
            1572864,
        )
    }
}
