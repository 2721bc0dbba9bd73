/*
 * Stores one ThemeSettingsKt.OptionButton call, made up of label text, an enabled flag, a long
 * duration and a click action. It re-runs that call with the Composer given to invoke.
 */
package app.settings;

import app.install.ChangedFlags;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class TextRow implements Function2 {
    public final String text;
    public final boolean enabled;
    public final long duration;
    public final ClickAction onClick;
    public final int flags;

    public TextRow(String text, boolean enabled, long duration, ClickAction onClick, int flags) {
        this.text = text;
        this.enabled = enabled;
        this.duration = duration;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        // The stored flags gain bit 0 before conversion, so 2 becomes 3. The second invoke
        // argument is not read.
        int adjustedFlags = ChangedFlags.withChangedBit(flags | 1);
        ThemeSettingsKt.OptionButton(text, this.enabled, this.duration, onClick, currentComposer, adjustedFlags);
        return Unit.INSTANCE;
    }
}
