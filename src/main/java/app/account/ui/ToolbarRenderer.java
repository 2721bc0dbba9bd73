/*
 * Wraps a Navigator and a PasswordSettingsViewModel so that AccountScreens.navigationHost can be
 * called later through Function2 with a Composer. The flags passed to it are always derived from a
 * fixed 1.
 */
package app.account.ui;

import app.install.ChangedFlags;
import app.navigation.Navigator;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ToolbarRenderer implements Function2 {
    public final PasswordSettingsViewModel $config;
    public final Navigator $host;

    /**
     * The navigator comes first here and is also passed first to navigationHost; the view model is
     * kept in the field named $config.
     */
    public ToolbarRenderer(Navigator navigator, PasswordSettingsViewModel passwordSettingsViewModel, int changed) {
        this.$host = navigator;
        this.$config = passwordSettingsViewModel;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        int changedFlags = ChangedFlags.update(1);
        AccountScreens.navigationHost(this.$host, this.$config, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
