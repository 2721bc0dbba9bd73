/*
 * Holds a password data object, a loading state and a click action so that
 * AccountScreens.loginForm can be called later through Function2 with a Composer. The int passed
 * to the constructor is not stored, and invoke hands ChangedFlags.update a fixed 1 instead of any
 * captured flags.
 */
package app.account.ui;

import app.install.ChangedFlags;

import androidx.compose.runtime.Composer;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import loading.LoadingState;

public final class OverlayRenderer implements Function2 {
    public final LoadingState $data;
    public final ClickAction $event;
    public final PasswordSettingsViewModel.PasswordData $state;

    public OverlayRenderer(PasswordSettingsViewModel.PasswordData passwordData, LoadingState loadingState, ClickAction clickAction, int changed) {
        this.$state = passwordData;
        this.$data = loadingState;
        this.$event = clickAction;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        // The Integer argument is unboxed only to check its type, and a non-Integer value raises a
        // ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        int changedFlags = ChangedFlags.update(1);
        AccountScreens.loginForm(this.$state, this.$data, this.$event, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
