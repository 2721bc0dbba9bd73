/*
 * Captures the six arguments of ThemeSettingsKt.ThemeSection and replays that call on whatever
 * Composer invoke receives, returning Unit. The Theme and ColorTheme are final and passed on as
 * they were at construction, so showing different values needs a new instance.
 */
package app.settings;

import app.install.ChangedFlags;
import app.store.ColorTheme;
import app.store.Theme;

import androidx.compose.ui.d_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class HeaderContent implements Function2 {
    public final Theme theme;
    public final ColorTheme colorTheme;
    public final Function1 onBack;
    public final Function1 onMenu;
    public final d_2 modifier;
    public final int flags;

    public HeaderContent(Theme theme, ColorTheme colorTheme, Function1 onBack, Function1 onMenu, d_2 modifier, int flags) {
        this.theme = theme;
        this.colorTheme = colorTheme;
        this.onBack = onBack;
        this.onMenu = onMenu;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        // Only the captured flags, with bit 0 set, feed the mask. The flagsParam argument is not
        // consulted.
        int adjustedFlags = ChangedFlags.withChangedBit(flags | 1);
        ThemeSettingsKt.ThemeSection(theme, colorTheme, onBack, onMenu, modifier, currentComposer, adjustedFlags);
        return Unit.INSTANCE;
    }
}
