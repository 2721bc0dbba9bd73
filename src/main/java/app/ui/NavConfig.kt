/*
 * A two-argument-free function object whose kind picks a configuration applied to its argument;
 * kind 0 pops the back stack up to StartRoute.
 */
package app.ui

import app.navigation.NoOpBlock
import app.navigation.PopUpToBuilder
import app.routes.StartRoute
import app.startup.NavArgParserHolder

class NavConfig(val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val obj0: PopUpToBuilder = p1 as PopUpToBuilder
                obj0.popUpTo(StartRoute, NoOpBlock())
                return Unit
            }

            else -> {
                // Every kind other than 0 takes this branch, and the argument must be an x2.h_2 or
                // the cast throws.
                val obj0: x2.h_2 = p1 as x2.h_2
                obj0.b(NavArgParserHolder)
                obj0.a.b = true
                obj0.a(null)
                return Unit
            }
        }
    }
}
