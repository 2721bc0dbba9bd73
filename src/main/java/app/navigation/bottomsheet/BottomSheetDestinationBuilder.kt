/*
 * Turns one destination into a node for its route and appends that node to Dynamic.j. The node
 * wraps a BottomSheetContent, built with the entry saved under the route, in m0.b_2, and it
 * receives the destination's arguments and deep links before it is added.
 */
package app.navigation.bottomsheet

import Y.i_2
import aa.d_2
import ha.n_2
import x2.L_2
import x2.O_2
import x2.S_2
import x2.b0_2

object BottomSheetDestinationBuilder : ha.c_2() {
    override fun a(
        Dynamic: O_2,
        destination: n_2<Any?>,
        navController: S_2,
        content: m0.b_2,
        saveableStateHolder: aa.b_2,
    ) {
        // The lookup can give null when nothing is saved under this route, and BottomSheetContent
        // takes a nullable entry.
        val builtInEntry = saveableStateHolder.a[destination.route]
        val normalCompositionsEnabler = Dynamic.h
        // The cast throws if the object found for the class is not a Y.c_2.
        val navigator = normalCompositionsEnabler.b(b0_2.a_2.a(Y.c_2::class.java)) as Y.c_2

        val bottomSheetContent: L_2 = i_2(
            navigator,
            destination.route,
            m0.b_2(true, -531282361, BottomSheetContent(destination, navController, content, builtInEntry)),
        )
        bottomSheetContent.d = null

        // Copies each argument's value under its key.
        destination.arguments.forEach { argument -> bottomSheetContent.e[argument.a] = argument.b }

        d_2.e(destination, saveableStateHolder).forEach { deepLink -> bottomSheetContent.f += deepLink }

        // a() is called only after the arguments and deep links are set, so what it produces
        // already carries them.
        Dynamic.j += bottomSheetContent.a()
    }
}
