/*
 * Bundles the ten arguments of ThemeSettingsKt.SettingsContent and re-issues that call for a given
 * Composer. The arguments are a User, theme and color theme selections, a title string, an enabled
 * flag, two click actions and three selection callbacks. All values are fixed at construction, so
 * a replay shows the snapshot taken then. invoke returns Unit.
 */
package app.settings;

import app.install.ChangedFlags;
import app.startup.User;
import app.store.ColorTheme;
import app.store.Theme;

import functions.ClickAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ProfileScreen implements Function2 {
    public final User header;
    public final Theme theme;
    public final ColorTheme colorTheme;
    public final String title;
    public final boolean enabled;
    public final ClickAction onBack;
    public final ClickAction onMenu;
    public final Function1 onTheme;
    public final Function1 onColorTheme;
    public final Function1 onWebView;

    public ProfileScreen(User header, Theme theme, ColorTheme colorTheme,
                          String title, boolean enabled, ClickAction onBack,
                          ClickAction onMenu, Function1 onTheme,
                          Function1 onColorTheme, Function1 onWebView, int flags) {
        this.header = header;
        this.theme = theme;
        this.colorTheme = colorTheme;
        this.title = title;
        this.enabled = enabled;
        this.onBack = onBack;
        this.onMenu = onMenu;
        this.onTheme = onTheme;
        this.onColorTheme = onColorTheme;
        this.onWebView = onWebView;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        // Only the constant 1 feeds the mask, so flags held by the creator are not passed on. The
        // incoming flagsParam is not read either.
        int adjustedFlags = ChangedFlags.withChangedBit(1);
        ThemeSettingsKt.SettingsContent(header, theme, colorTheme, title, enabled,
                onBack, onMenu, onTheme, onColorTheme, onWebView, currentComposer, adjustedFlags);
        return Unit.INSTANCE;
    }
}
