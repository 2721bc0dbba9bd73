/*
 * Runs one of five argument-free calls chosen by kind. Kinds 1 and 2 build enum value providers
 * themselves, passing EnumValuesProvider a class-name string together with that enum's values()
 * array; the other kinds call static methods. Any kind above 3 or below 0 reaches the last branch.
 */
package app.braze.dispatch;

import stores.ColorTheme;

import state.Streak;

import attribution.util.EnumValuesProvider;

import com.braze.BrazeUser;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.requests.d_2;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. Kinds 1 and 2 build enum value providers. */
public final class BrazeUserColorStreakThunk implements ClickAction {
    public final int kind;

    public BrazeUserColorStreakThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeUser.t();
            case 1:
                // values() returns a new array on each call in Java, so each invoke hands the
                // provider its own array.
                return EnumValuesProvider.enumValues(
                        "org.jalmeza.android.data.stores.ColorTheme",
                        ColorTheme.values());
            case 2:
                return EnumValuesProvider.enumValues(
                        "org.jalmeza.android.ui.common.state.StreakStats.StreakChargesEndstateDisplayType",
                        Streak.StreakChargesEndstateDisplayType.values());
            case 3:
                return BrazeGeofenceManager.o();
            default:
                return d_2.b();
        }
    }
}
