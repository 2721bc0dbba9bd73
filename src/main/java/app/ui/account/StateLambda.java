/*
 * Captures both loading states and five callbacks so LoadErrorsPage can be called again with the
 * same arguments. AgeVerificationScreen passes its callbacks to LoadErrorsPage in this same order.
 */
package app.ui.account;

import D7.E0_2;

import loading.LoadingState;

import e0.i_2;

import eb.p_2;

import kotlin.Unit;

// Restart lambda that re-invokes SettingsPageComposables.LoadErrorsPage.
public final class StateLambda implements p_2 {

    public final LoadingState ageState;
    public final LoadingState passwordState;
    public final eb.a_2 onSubmit;
    public final eb.a_2 onDismiss;
    public final eb.a_2 onRefresh;
    public final eb.a_2 onBack;
    public final eb.a_2 onReset;

    public StateLambda(LoadingState ageState, LoadingState passwordState,
                          eb.a_2 onSubmit,
                          eb.a_2 onDismiss,
                          eb.a_2 onRefresh,
                          eb.a_2 onBack,
                          eb.a_2 onReset,
                          int flags) {
        this.ageState = ageState;
        this.passwordState = passwordState;
        this.onSubmit = onSubmit;
        this.onDismiss = onDismiss;
        this.onRefresh = onRefresh;
        this.onBack = onBack;
        this.onReset = onReset;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // Casting a non-Integer second argument throws ClassCastException; the value is then
        // discarded.
        i_2 composer = (i_2) a;
        ((Integer) b).intValue();
        // Arguments go through in constructor order, and E0_2.b always receives 1.
        SettingsPageComposables.INSTANCE.LoadErrorsPage(
                this.ageState, this.passwordState,
                this.onSubmit, this.onDismiss, this.onRefresh,
                this.onBack, this.onReset,
                composer, E0_2.b(1));
        return Unit.a;
    }
}
