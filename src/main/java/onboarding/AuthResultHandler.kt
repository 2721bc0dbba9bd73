/*
 * On a focus change whose a() returns false, hands a FocusLostValidation built from state and
 * onResult, together with scope, to D7.f1_2.e; otherwise it does nothing.
 */
package onboarding

import app.nux.NuxEventSink
import kotlin.jvm.functions.Function1
import kotlin.Unit

class AuthResultHandler(
    @JvmField val scope: pb.G_2,
    @JvmField val state: (Int, Int) -> Unit,
    @JvmField val onResult: NuxEventSink,
) : Function1<v0.F_2, Unit> {
    override fun invoke(focusState: v0.F_2) {
        if (!focusState.a()) {
            val validation = FocusLostValidation(state, onResult, null)
            D7.f1_2.e(scope, null, null, validation, 3)
        }
    }
}
