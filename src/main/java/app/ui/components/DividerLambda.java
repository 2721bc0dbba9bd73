/*
 * Shows one Divider built from Modifier.a_2.b passed through f_2.f with 12 and zeros for the
 * remaining values, running only when shouldExecute says so and otherwise skipping to the group
 * end.
 */
package app.ui.components;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import material.Divider;

import androidx.compose.runtime.Composer;

public final class DividerLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        int rawFlags = ((Integer) intChangedFlags).intValue();
        if (composerToUse.shouldExecute((rawFlags & 3) != 2, rawFlags & 1)) {
            Divider.show(androidx.compose.foundation.layout.f_2.f(androidx.compose.ui.Modifier.a_2.b, 12), 0L, 0.0f, 0L, 0, composerToUse, 6, 30);
        } else {
            composerToUse.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
