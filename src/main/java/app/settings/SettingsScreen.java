/*
 * Captures the eleven arguments of ThemeSettingsKt.SettingsDialog and replays that call on the
 * Composer passed to invoke, returning Unit. The arguments are the user, theme, color theme,
 * title, enabled flag, three click actions and three selection callbacks. It holds one more
 * ClickAction than ProfileScreen, which matches the third action parameter of SettingsDialog.
 * MainScreenContent calls SettingsDialog directly with the same argument order.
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

public final class SettingsScreen implements Function2 {
    public final User header;
    public final Theme theme;
    public final ColorTheme colorTheme;
    public final String title;
    public final boolean enabled;
    public final ClickAction onBack;
    public final ClickAction onMenu;
    public final ClickAction onAction;
    public final Function1 onTheme;
    public final Function1 onColorTheme;
    public final Function1 onWebView;

    public SettingsScreen(User header, Theme theme, ColorTheme colorTheme,
                           String title, boolean enabled, ClickAction onBack,
                           ClickAction onMenu, ClickAction onAction,
                           Function1 onTheme, Function1 onColorTheme,
                           Function1 onWebView, int flags) {
        this.header = header;
        this.theme = theme;
        this.colorTheme = colorTheme;
        this.title = title;
        this.enabled = enabled;
        this.onBack = onBack;
        this.onMenu = onMenu;
        this.onAction = onAction;
        this.onTheme = onTheme;
        this.onColorTheme = onColorTheme;
        this.onWebView = onWebView;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        // The callee's mask is derived only from the constant 1, so it is the same on every invoke
        // whatever the caller passes.
        int adjustedFlags = ChangedFlags.withChangedBit(1);
        ThemeSettingsKt.SettingsDialog(header, theme, colorTheme, title, enabled,
                onBack, onMenu, onAction, onTheme, onColorTheme, onWebView, currentComposer, adjustedFlags);
        return Unit.INSTANCE;
    }
}
