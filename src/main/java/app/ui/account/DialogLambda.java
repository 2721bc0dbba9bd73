/*
 * Keeps the age data, the enabled flag, a click callback and a modifier so AlertBanner can be
 * called again with identical arguments.
 */
package app.ui.account;

import D7.E0_2;

import e0.i_2;

import eb.p_2;

import kotlin.Unit;

// Restart lambda that re-invokes SettingsPageComposables.AlertBanner.
public final class DialogLambda implements p_2 {

    public final AgeSettingsViewModel.AgeData state;
    public final boolean enabled;
    public final eb.a_2 onClick;
    public final androidx.compose.ui.Modifier modifier;

    public DialogLambda(AgeSettingsViewModel.AgeData state, boolean enabled,
                         eb.a_2 onClick,
                         androidx.compose.ui.Modifier modifier, int flags) {
        this.state = state;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // A second argument that is not an Integer throws ClassCastException; otherwise its value
        // is discarded, and AlertBanner always receives E0_2.b(1).
        i_2 composer = (i_2) a;
        ((Integer) b).intValue();
        SettingsPageComposables.AlertBanner(this.state, this.enabled, this.onClick, this.modifier,
                composer, E0_2.b(1));
        return Unit.a;
    }
}
