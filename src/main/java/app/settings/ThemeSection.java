/*
 * Two composable bodies share this type, and the constructor that ran decides which one is used.
 * The ColorTheme constructor sets kind 0: invoke shows ThemeSettingsKt.ColorThemeOptions, or calls
 * skipToGroupEnd when the Composer allows skipping. The NuxState constructor sets kind 1, which
 * replays HomeScreenKt.HandleNux with a constant-1 mask. theme and onSelect hold different types
 * for each kind, and invoke casts them back.
 */
package app.settings;

import app.install.ChangedFlags;
import app.navigation.Navigator;
import app.store.ColorTheme;
import app.store.UserStore;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.home.HomeScreenKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ThemeSection implements Function2 {
    public final int kind;
    public final Object theme;
    public final Object onSelect;

    public ThemeSection(ColorTheme colorTheme, Function1 onSelect) {
        this.kind = 0;
        this.theme = colorTheme;
        this.onSelect = onSelect;
    }

    public ThemeSection(UserStore.NuxState nuxState, Navigator onSelect, int unused) {
        this.kind = 1;
        this.theme = nuxState;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        switch (kind) {
            case 0: {
                ColorTheme colorTheme = (ColorTheme)theme;
                Function1 onSelect = (Function1)this.onSelect;
                Composer currentComposer = (Composer)composer;
                int flags = (Integer)flagsParam;
                // In this branch the incoming flags decide skipping: flags 2 gives a false second
                // argument. The callee always receives mask 0.
                if (currentComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    ThemeSettingsKt.ColorThemeOptions(colorTheme, onSelect, currentComposer, 0);
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 lands here. Only the two constructors set the final kind
            // field, so this branch handles the NuxState case.
            default: {
                UserStore.NuxState nuxState = (UserStore.NuxState)theme;
                Navigator navigator = (Navigator)onSelect;
                Composer currentComposer = (Composer)composer;
                int adjustedFlags = ChangedFlags.withChangedBit(1);
                HomeScreenKt.HandleNux(nuxState, navigator, currentComposer, adjustedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
