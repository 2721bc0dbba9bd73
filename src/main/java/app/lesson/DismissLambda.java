/*
 * Performs one navigation action on the held Navigator when invoked and returns Unit.INSTANCE;
 * kind 0 navigates up, and any other kind opens the delete-account destination.
 */
package app.lesson;

import app.navigation.Navigator;

import app.navigation.destinations.DeleteAccountScreenDestination;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DismissLambda implements Function0 {
    /**
     * Selects the action; only 0 is distinct, and every other value takes the default branch.
     */
    public final int kind;
    public final Navigator navigator;

    public DismissLambda(Navigator navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        Object obj = Unit.INSTANCE;
        Navigator navigator = this.navigator;
        switch (this.kind) {
            case 0:
                navigator.navigateUp();
                return obj;
            default:
                navigator.navigate(DeleteAccountScreenDestination.INSTANCE, null);
                return obj;
        }
    }
}
