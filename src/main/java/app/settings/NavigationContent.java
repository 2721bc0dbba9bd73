/*
 * Replays ThemeSettingsKt.SettingsScreen with the captured Navigator, NavigationHost and
 * StaffSettingsViewModel on the Composer passed to invoke, and returns Unit. This lets the
 * settings screen be recomposed from this object alone.
 */
package app.settings;

import app.install.ChangedFlags;
import app.navigation.Navigator;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import material.NavigationHost;

import androidx.compose.runtime.Composer;

public final class NavigationContent implements Function2 {
    public final Navigator backHandler;
    public final NavigationHost themeSettings;
    public final StaffSettingsViewModel viewModel;

    public NavigationContent(Navigator backHandler, NavigationHost themeSettings,
                              StaffSettingsViewModel viewModel, int unused) {
        this.backHandler = backHandler;
        this.themeSettings = themeSettings;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        // The mask comes from the constant 1 alone, because no flags are captured for it.
        int adjustedFlags = ChangedFlags.withChangedBit(1);
        ThemeSettingsKt.SettingsScreen(backHandler, themeSettings, viewModel, currentComposer, adjustedFlags);
        return Unit.INSTANCE;
    }
}
