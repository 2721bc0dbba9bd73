/*
 * One Function2 type that serves two composable calls, chosen by kind. Kind 0 casts value to Theme
 * and onSelect to Function1, then replays ThemeSettingsKt.ThemeModeSelector. Any other kind casts
 * value to Navigator and onSelect to SubscriptionSettingsViewModel, then replays
 * SubscriptionSettingsContent.SubscriptionSettingsRoute. Both paths use the constant-1 mask and
 * return Unit.
 */
package app.settings;

import app.install.ChangedFlags;
import app.navigation.Navigator;
import app.store.Theme;
import app.ui.screen.SubscriptionSettingsContent;
import app.ui.screen.SubscriptionSettingsViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ProviderContent implements Function2 {
    public final int kind;
    public final Object value;
    public final Object onSelect;

    /**
     * value and onSelect are untyped, so the creator must pair them correctly with kind. For
     * example, kind 0 with a Navigator in value fails with ClassCastException at invoke, not here.
     */
    public ProviderContent(Object value, int unused, int kind, Object onSelect) {
        this.kind = kind;
        this.value = value;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        switch (kind) {
            case 0: {
                Theme theme = (Theme)value;
                Function1 onSelect = (Function1)this.onSelect;
                Composer currentComposer = (Composer)composer;
                int adjustedFlags = ChangedFlags.withChangedBit(1);
                ThemeSettingsKt.ThemeModeSelector(theme, onSelect, currentComposer, adjustedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Navigator navigator = (Navigator)value;
                SubscriptionSettingsViewModel viewModel = (SubscriptionSettingsViewModel)onSelect;
                Composer currentComposer = (Composer)composer;
                int adjustedFlags = ChangedFlags.withChangedBit(1);
                SubscriptionSettingsContent.SubscriptionSettingsRoute(navigator, viewModel, currentComposer, adjustedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
