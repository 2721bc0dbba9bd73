/*
 * A Function0 whose kind picks what invoke does with the captured key object. Kind 0 converts a
 * ValuePair through ListUtils, kind 1 navigates to notification settings, and kind 2 passes a
 * String to Braze.h0. Kind 3 sends ThemeMode.Dark to a ValueAction, kind 4 hands a JSONObject to
 * c_2.a, and any other kind delegates to f_2.a.
 */
package app.lambdas;

import com.braze.Braze;

import app.navigation.destinations.NotificationSettingsScreenDestination;

import kotlin.jvm.functions.Function0;
import functions.ValueAction;

import kotlin.Unit;

import lists.ListUtils;

import app.navigation.Navigator;

import org.json.JSONObject;

import store.ThemeMode;

import tuples.ValuePair;

public final class ThemeActionRunner implements Function0 {

    public final int kind;

    public final Object key;

    public ThemeActionRunner(Object obj, int i) {
        this.kind = i;
        this.key = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ListUtils.convert((ValuePair) this.key);
            case 1:
                ((Navigator) this.key).navigate(NotificationSettingsScreenDestination.INSTANCE, null);
                return Unit.INSTANCE;
            case 2:
                return Braze.h0((String) this.key);
            case 3:
                ((ValueAction) this.key).invoke(ThemeMode.Dark);
                return Unit.INSTANCE;
            case 4:
                return com.braze.triggers.actions.c_2.a((JSONObject) this.key);
            default:
                return com.braze.triggers.managers.f_2.a((com.braze.triggers.actions.g_2) this.key);
        }
    }
}
