/*
 * Draws the same image, through V_2.a, with the same modifier chain and arguments as
 * PaddedIconComposable.
 */
package app.calsarix;

import app.endstate2.AnimationSpecs;

import kotlin.Unit;

import z.V_2;

public final class PaddedIconPreviewComposable implements eb.p_2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        e0.i_2 composer = (e0.i_2) obj;
        int changed = (Integer) obj2;
        // If composer.A returns false, drawing is skipped and composer.v runs. For example,
        // changed = 10 gives 10 & 3 = 2.
        if (composer.A(changed & 1, (changed & 3) != 2)) {
            V_2.a(V0.b_2.a(2131231016, composer), null,
                    androidx.compose.foundation.layout.g_2.s(AnimationSpecs.sized(androidx.compose.ui.d_2.a_2.b, 310), 3), null, null,
                    0.0F, null, composer, 48, 120);
        } else {
            composer.v();
        }
        return Unit.INSTANCE;
    }
}
