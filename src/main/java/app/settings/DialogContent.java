/*
 * Re-runs ThemeSettingsKt.WebAssetSwitch with the captured enabled state, click callback and d_2
 * value each time it is invoked with a Composer, and returns Unit.
 */
package app.settings;

import app.install.ChangedFlags;

import androidx.compose.ui.d_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class DialogContent implements Function2 {
    public final boolean enabled;
    public final Function1 onClick;
    public final d_2 modifier;
    public final int flags;

    public DialogContent(boolean enabled, Function1 onClick, d_2 modifier, int flags) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        // The captured flags keep their bits and gain bit 0, so 8 becomes 9, before
        // ChangedFlags.withChangedBit turns them into the callee's mask.
        int adjustedFlags = ChangedFlags.withChangedBit(flags | 1);
        ThemeSettingsKt.WebAssetSwitch(enabled, onClick, modifier, currentComposer, adjustedFlags);
        return Unit.INSTANCE;
    }
}
