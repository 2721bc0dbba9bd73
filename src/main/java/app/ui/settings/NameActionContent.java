package app.ui.settings;

import D7.E0_2;

import app.ui.loading.LoadingState;

import e0.i_2;

import app.functions.a_2;
import app.functions.p_2;

import kotlin.Unit;

/**
 * Calls NameSettingsScreen with the captured state, pages and onPop. The constructor flags are
 * discarded.
 */
public final class NameActionContent implements p_2 {
    public final NameSettingsViewModel.NameData state;
    public final LoadingState pages;
    public final a_2 onPop;

    @Override
    public final Object invoke(Object value, Object secondValue) {
        i_2 composer = (i_2) value;
        ((Integer) secondValue).getClass();
        int flags = E0_2.b(1);
        NameSettingsScreenKt.NameSettingsScreen(state, pages, onPop, composer, flags);
        return Unit.INSTANCE;
    }

    public NameActionContent(NameSettingsViewModel.NameData state, LoadingState pages, a_2 onPop, int flags) {
        this.state = state;
        this.pages = pages;
        this.onPop = onPop;
    }
}
