/*
 * Routes p1 by kind: kind 0 passes it to setValue on the e0.i0_2 target; any other kind wraps it
 * in an OnVisibleTask and hands that, with Qc.U0_2.a(target), to D7.f1_2.e.
 */
package app.paywall2

import app.visibility.OnVisibleTask
import app.visibility.VisibilityViewModel

class ActionHandler(val target: Any?, val kind: Int) : (Any?) -> Unit
{
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val state = target as e0.i0_2
                state.setValue(p1 as e0.l1_2)
            }
            else -> {
                val pAction = target as VisibilityViewModel
                val visible = p1 as VisibilityViewModel.VisibleScope
                val scope = Qc.U0_2.a(pAction)
                D7.f1_2.e(scope, ub.o_2.a, null, OnVisibleTask(visible, null), 2)
            }
        }
    }
}
