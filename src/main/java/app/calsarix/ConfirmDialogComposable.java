/*
 * Adapts a two-argument composable callback into a call to CalsaRixPage, replaying the value,
 * label and two callbacks captured at construction.
 */
package app.calsarix;

import D7.E0_2;

import kotlin.Unit;

/**
 * A restartable lambda for CalsaRixPage.
 */
public final class ConfirmDialogComposable implements eb.p_2 {
    public final int value;
    public final String label;
    public final eb.a_2 onConfirm;
    public final eb.a_2 onDismiss;

    public ConfirmDialogComposable(int value, String label, eb.a_2 onConfirm, eb.a_2 onDismiss, int changed) {
        this.value = value;
        this.label = label;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e0.i_2 composer = (e0.i_2) obj;
        ((Integer) obj2).getClass();
        // The flags always come from E0_2.b(1), whatever changed value the constructor received.
        // The incoming Integer is only cast and checked for null.
        int flags = E0_2.b(1);
        CalsaRixPageKt.CalsaRixPage(this.value, this.label, this.onConfirm, this.onDismiss, composer, flags);
        return Unit.INSTANCE;
    }
}
