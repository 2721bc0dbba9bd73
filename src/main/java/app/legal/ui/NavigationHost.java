/*
 * Deferred call to LegalNavigationHost that composes the legal navigation host for one stored
 * navigator.
 */
package app.legal.ui;

import app.install.ChangedFlags;
import app.navigation.AppNavigator;

import functions.Callback2;

import kotlin.Unit;

import runtime.UiComposer;

public final class NavigationHost implements Callback2 {
    public final AppNavigator navController;

    public NavigationHost(AppNavigator navigator, int flags) {
        this.navController = navigator;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer)composerArg;
        // Uses a constant changedFlags(1); the flags argument given to the constructor is ignored.
        int updatedFlags = ChangedFlags.changedFlags(1);
        LegalComposablesKt.LegalNavigationHost(this.navController, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
