package app.lesson;

import app.navigation.Navigator;

import app.navigation.destinations.DeleteAccountScreenDestination;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Kind 0 navigates up. Any other kind opens the delete-account destination.
 */
public final class DismissLambda implements Function0 {
    public final int kind;
    public final Navigator navigator;

    public DismissLambda(Navigator navigator, int i) {
        this.kind = i;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = Unit.INSTANCE;
        Navigator navigator = this.navigator;
        switch (i) {
            case 0:
                navigator.navigateUp();
                return obj;
            default:
                DeleteAccountScreenDestination deleteAccountScreenDestination = DeleteAccountScreenDestination.INSTANCE;
                navigator.navigate(deleteAccountScreenDestination, null);
                return obj;
        }
    }
}
