/*
 * When invoked, renders NameFields with the captured state, enabled flag and d_2 modifier, casting
 * the first argument to i_2 and passing E0_2.b(1) as flags; the second argument is not read.
 */
package app.ui.settings;

import D7.E0_2;

import androidx.compose.ui.Modifier;

import e0.i_2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ToggleContent implements Function2 {
    public final NameSettingsViewModel.NameData state;
    public final boolean enabled;
    public final d_2 modifier;

    @Override
    public final Object invoke(Object value, Object secondValue) {
        NameSettingsScreenKt.NameFields(state, enabled, modifier, (i_2) value, E0_2.b(1));
        return Unit.INSTANCE;
    }

    public ToggleContent(NameSettingsViewModel.NameData state, boolean enabled, d_2 modifier, int flags) {
        this.state = state;
        this.enabled = enabled;
        this.modifier = modifier;
    }
}
