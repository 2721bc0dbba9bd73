/*
 * Shared singleton ServiceInterface whose get returns the value of zzpu.zzb(), reading
 * MeasurementFlags.all first.
 */
package app.install;

import com.google.android.gms.internal.measurement.zzpu;

import java.util.List;

public final class ListSupplierB implements ServiceInterface {

    public static final ListSupplierB INSTANCE = new ListSupplierB();

    @Override
    public final Object get() {
        List flags = MeasurementFlags.all;
        return zzpu.zzb();
    }
}
