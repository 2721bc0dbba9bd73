/*
 * Captures the name state, a loading state and a pop callback, and when invoked renders
 * NameSettingsScreen with them, passing the first argument through as i_2 and returning Unit.
 */
package app.ui.settings;

import D7.E0_2;

import app.ui.loading.LoadingState;

import e0.i_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class NameActionContent implements Function2 {
    public final NameSettingsViewModel.NameData state;
    public final LoadingState pages;
    public final Function0 onPop;

    @Override
    public final Object invoke(Object value, Object secondValue) {
        i_2 composer = (i_2) value;
        ((Integer) secondValue).getClass();
        // The second argument is only cast to Integer, so a non-Integer throws; the flags handed
        // on always come from E0_2.b(1).
        int flags = E0_2.b(1);
        NameSettingsScreenKt.NameSettingsScreen(state, pages, onPop, composer, flags);
        return Unit.INSTANCE;
    }

    public NameActionContent(NameSettingsViewModel.NameData state, LoadingState pages, Function0 onPop, int flags) {
        this.state = state;
        this.pages = pages;
        this.onPop = onPop;
    }
}
