/*
 * Stores a Modifier and an enabled flag so that AnimationState.StatusIndicator can be rendered
 * later as a Function2 with a Composer.
 */
package app.subscription;

import app.install.ChangedFlags;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class FlagRenderer implements Function2 {
    public final boolean enabled;
    public final Modifier modifier;

    /**
     * The leading int is not kept, so StatusIndicator always receives the flags built in invoke.
     */
    public FlagRenderer(int unused, Modifier modifier, boolean enabled) {
        this.enabled = enabled;
        this.modifier = modifier;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // StatusIndicator takes the flags first and enabled last, unlike most calls here.
        AnimationState.StatusIndicator(ChangedFlags.updateChangedFlags(1), this.modifier, composer, this.enabled);
        return Unit.INSTANCE;
    }
}
