/*
 * Captures the arguments of one SliderKt.drawTick call and repeats that call when invoked with a
 * Composer, ignoring the Integer passed as the second argument.
 */
package app.ui.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class BooleanContentLambda implements Function2 {
    public final boolean enabled;
    public final long color;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;

    public BooleanContentLambda(boolean enabled, long color, androidx.compose.ui.Modifier modifier, int changedFlags) {
        this.enabled = enabled;
        this.color = color;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        // Bit 0 is forced on, e.g. 4 becomes 5, before updateChangedFlags; all other bits of the
        // captured word pass through the OR untouched.
        int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        SliderKt.drawTick(enabled, color, modifier, composerToUse, c);
        return Unit.INSTANCE;
    }
}
