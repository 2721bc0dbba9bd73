/*
 * Holds the age data, a loading state and two callbacks so the restart lambda can call
 * SettingsErrorContent again with the same arguments.
 */
package app.ui.account;

import D7.E0_2;

import loading.LoadingState;

import e0.i_2;

import eb.p_2;

import kotlin.Unit;

// Restart lambda that re-invokes SettingsPageComposables.SettingsErrorContent.
public final class ButtonLambda implements p_2 {

    public final AgeSettingsViewModel.AgeData state;
    public final LoadingState passwordState;
    public final eb.a_2 onConfirm;
    public final eb.a_2 onCancel;

    public ButtonLambda(AgeSettingsViewModel.AgeData state, LoadingState passwordState,
                         eb.a_2 onConfirm,
                         eb.a_2 onCancel, int flags) {
        this.state = state;
        this.passwordState = passwordState;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // Both arguments are cast before use. A non-Integer second argument throws
        // ClassCastException, even though its value is then discarded.
        i_2 composer = (i_2) a;
        ((Integer) b).intValue();
        // E0_2.b always receives the constant 1 here.
        SettingsPageComposables.INSTANCE.SettingsErrorContent(
                this.state, this.passwordState,
                this.onConfirm, this.onCancel,
                composer, E0_2.b(1));
        return Unit.a;
    }
}
