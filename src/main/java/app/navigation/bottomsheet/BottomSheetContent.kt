package app.navigation.bottomsheet

import D7.N0_2
import F.t_2
import androidx.compose.runtime.Composer
import ha.n_2
import x2.S_2
import x2.i_2

/**
 * Wraps a bottom sheet destination as a four-argument composable lambda so it can be stored as the
 * sheet's content.
 */
class BottomSheetContent(
    val destination: n_2<Any?>,
    val navController: S_2,
    val content: m0.b_2,
    val backStackEntry: aa.a_2<Any?>?,
) : Function4<t_2, i_2, Composer, Int, Unit> {

    override fun invoke(
        BottomSheet: t_2,
        navBackStackEntry: i_2,
        composer: Composer,
        changed: Int,
    ) {
        // keeps the scope's change flags and moves the back stack entry's flags to its argument position
        N0_2.a(BottomSheet, destination, navController, navBackStackEntry, content, backStackEntry, composer, changed and 14 or (changed shl 6 and 7168))
    }
}
