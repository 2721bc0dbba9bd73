/*
 * Shared singleton ServiceInterface whose get returns the value of zzpc.zzI(), reading
 * MeasurementFlags.all first.
 */
package app.install;

import com.google.android.gms.internal.measurement.zzpc;

import java.util.List;

public final class EmptyListSupplier implements ServiceInterface {

    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier();

    @Override
    public Object get() {
        List flags = MeasurementFlags.all;
        return zzpc.zzI();
    }
}
