/*
 * Kind 0 hands the payload as a String to h_2.h. Kind 1 uses it as a Navigator to open the
 * settings screen with a null second argument and returns Unit, and other kinds pass it to support
 * d_2.d.
 */
package app.braze.tasks;

import app.navigation.Navigator;
import app.navigation.destinations.SettingsScreenDestination;

import com.braze.support.d_2;

import kotlin.Unit;

import actions.ClickAction;

public final class StringFetchThunk implements ClickAction {
    public final int kind;
    public final Object payload;

    public StringFetchThunk(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.h_2.h((String) this.payload);
            case 1:
                ((Navigator) this.payload).navigate(SettingsScreenDestination.INSTANCE, null);
                return Unit.INSTANCE;
            default:
                // The payload goes in as an Object with no cast, so this branch never throws
                // ClassCastException here.
                return d_2.d(this.payload);
        }
    }
}
