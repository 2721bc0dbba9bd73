/*
 * Holds the arguments of one ThemeSettingsKt.ThemeOptionItem call, so the call can be re-run as a
 * Function2 that receives a Composer. invoke does not read its second argument. It builds the
 * changed mask from the stored extra value and returns Unit.
 */
package app.settings;

import app.install.ChangedFlags;

import graphics.ImageVector;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ClickableRow implements Function2 {
    public final ImageVector icon;
    public final int flags;
    public final boolean enabled;
    public final long duration;
    public final ClickAction onClick;
    public final int extra;

    public ClickableRow(ImageVector icon, int flags, boolean enabled, long duration,
                    ClickAction onClick, int extra) {
        this.icon = icon;
        this.flags = flags;
        this.enabled = enabled;
        this.duration = duration;
        this.onClick = onClick;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        // Bit 0 is forced on before conversion, so extra 4 becomes 5. The flags field is passed to
        // the callee as ordinary data, not as the mask.
        int adjustedFlags = ChangedFlags.withChangedBit(extra | 1);
        ThemeSettingsKt.ThemeOptionItem(icon, this.flags, this.enabled, this.duration, onClick, currentComposer, adjustedFlags);
        return Unit.INSTANCE;
    }
}
