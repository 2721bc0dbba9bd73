/*
 * Re-runs ThemeSettingsKt.ColorThemeOptions with the stored theme and selection callback for the
 * Composer it is given, and returns Unit.
 */
package app.settings;

import app.install.ChangedFlags;
import app.store.ColorTheme;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ColorThemeContent implements Function2 {
    public final ColorTheme theme;
    public final Function1 onSelect;

    public ColorThemeContent(ColorTheme theme, Function1 onSelect, int unused) {
        this.theme = theme;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        // No mask is stored here, so it is built from the constant 1 and the incoming flags
        // argument is not read.
        int adjustedFlags = ChangedFlags.withChangedBit(1);
        ThemeSettingsKt.ColorThemeOptions(theme, onSelect, currentComposer, adjustedFlags);
        return Unit.INSTANCE;
    }
}
