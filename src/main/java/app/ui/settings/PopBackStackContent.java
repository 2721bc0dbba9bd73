/*
 * When invoked, renders NameSettingsRoute with the captured navigator and view model, casting the
 * first argument to i_2 and taking flags from E0_2.b(1); the second argument is not read.
 */
package app.ui.settings;

import D7.E0_2;

import e0.i_2;

import kotlin.jvm.functions.Function2;

import app.navigation.g_2;

import kotlin.Unit;

public final class PopBackStackContent implements Function2 {
    public final g_2 navigator;
    public final NameSettingsViewModel nameData;

    @Override
    public final Object invoke(Object value, Object secondValue) {
        NameSettingsScreenKt.NameSettingsRoute(navigator, nameData, (i_2) value, E0_2.b(1));
        return Unit.INSTANCE;
    }

    public PopBackStackContent(g_2 navigator, NameSettingsViewModel nameData, int flags) {
        this.navigator = navigator;
        this.nameData = nameData;
    }
}
