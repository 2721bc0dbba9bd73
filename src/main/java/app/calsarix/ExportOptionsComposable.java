/*
 * Replays a captured call to FieldWriter.show with its value, two callbacks and changed bits each
 * time it is invoked with a composer.
 */
package app.calsarix;

import D7.E0_2;

import app.install.FieldWriter;

import kotlin.Unit;

public final class ExportOptionsComposable implements eb.p_2 {
    public final int value;
    public final eb.a_2 onConfirm;
    public final eb.a_2 onDismiss;
    public final int changed;

    public ExportOptionsComposable(int value, eb.a_2 onConfirm, eb.a_2 onDismiss, int changed) {
        this.value = value;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e0.i_2 composer = (e0.i_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before E0_2.b; for example, changed = 6 becomes 7. The incoming
        // Integer is not otherwise used.
        int flags = E0_2.b(this.changed | 1);
        FieldWriter.show(this.value, this.onConfirm, this.onDismiss, composer, flags);
        return Unit.INSTANCE;
    }
}
