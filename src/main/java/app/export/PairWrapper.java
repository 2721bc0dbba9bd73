/*
 * Defers a call to ExportContent: the item and two actions are captured at construction, and each
 * invoke renders them with the Composer passed in.
 */
package app.export;

import app.install.ChangedFlags;

import app.runtime.Composer;

import app.export.ProducerScope.Item;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PairWrapper implements Function2 {

    public final Item item;

    public final Function0 primary;

    public final Function0 secondary;

    public PairWrapper(Item item, Function0 primary, Function0 secondary, int i) {
        this.item = item;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer it = (Composer) obj;
        ((Number) num).intValue();
        int i = ChangedFlags.bitsFor(1);
        // Flags come from ChangedFlags.bitsFor(1) on every call, not from the second argument,
        // which only has to be a Number.
        ExportScreensKt.ExportContent(item, primary, secondary, it, i);
        return Unit.a;
    }
}
