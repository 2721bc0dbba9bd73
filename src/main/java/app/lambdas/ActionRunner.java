/*
 * A Function0 whose invoke runs one action, chosen by the kind fixed at construction, on the
 * captured instance. Kind 0 converts a DataSet.Entry through ListUtils, 1 navigates to
 * subscription settings, 2 passes a String to Braze.o, 3 sends ThemeMode.Light to a ValueAction,
 * and any other kind delegates to f_2.c. An instance of the wrong type for its kind throws
 * ClassCastException.
 */
package app.lambdas;

import com.braze.Braze;

import data.DataSet;

import app.navigation.destinations.SubscriptionSettingsDestination;

import kotlin.jvm.functions.Function0;
import functions.ValueAction;

import kotlin.Unit;

import lists.ListUtils;

import app.navigation.Navigator;

import store.ThemeMode;

public final class ActionRunner implements Function0 {

    public final int kind;

    public final Object instance;

    public ActionRunner(Object obj, int i) {
        this.kind = i;
        this.instance = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ListUtils.convert((DataSet.Entry) this.instance);
            case 1:
                ((Navigator) this.instance).navigate(SubscriptionSettingsDestination.INSTANCE, null);
                return Unit.INSTANCE;
            case 2:
                return Braze.o((String) this.instance);
            case 3:
                ((ValueAction) this.instance).invoke(ThemeMode.Light);
                return Unit.INSTANCE;
            default:
                return com.braze.triggers.managers.f_2.c((com.braze.triggers.events.b_2) this.instance);
        }
    }
}
