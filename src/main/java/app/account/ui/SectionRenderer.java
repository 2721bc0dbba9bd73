/*
 * Defers a call to AccountScreens.accountSection with stored password data, an enabled flag and a
 * modifier, and runs it when invoked with a Composer. invoke ignores the value of its Integer
 * argument and starts from a fixed flag of 1. The constructor's int parameter is not kept.
 */
package app.account.ui;

import androidx.compose.ui.d_2;

import app.install.ChangedFlags;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SectionRenderer implements Function2 {
    public final boolean $enabled;
    public final d_2 $modifier;
    public final PasswordSettingsViewModel.PasswordData $state;

    public SectionRenderer(PasswordSettingsViewModel.PasswordData passwordData, boolean enabled, d_2 modifier, int changed) {
        this.$state = passwordData;
        this.$enabled = enabled;
        this.$modifier = modifier;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        int changedFlags = ChangedFlags.update(1);
        AccountScreens.accountSection(this.$state, this.$enabled, this.$modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
