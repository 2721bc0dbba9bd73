/*
 * Replays a VerticalSpacer call with the stored size and the Composer given to invoke.
 */
package app.ui.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class SpacerLambda implements Function2 {
    public final float size;

    public SpacerLambda(int width, float height) {
        this.size = height;
    }

    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        // updateChangedFlags(1) supplies just the low bit, independent of any value the caller
        // captured.
        int c = RecomposeScopeImplKt.updateChangedFlags(1);
        VerticalSpacer.VerticalSpacer(size, composerToUse, c);
        return Unit.INSTANCE;
    }
}
