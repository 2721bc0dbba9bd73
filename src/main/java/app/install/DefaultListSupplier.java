/*
 * Shared singleton ServiceInterface whose get returns the value of zzpc.zzf(), reading
 * MeasurementFlags.all before the call.
 */
package app.install;

import com.google.android.gms.internal.measurement.zzpc;

import java.util.List;

public final class DefaultListSupplier implements ServiceInterface {

    public static final int DEFAULT_FLAGS = 0;
    public static final DefaultListSupplier INSTANCE = new DefaultListSupplier();

    @Override
    public Object get() {
        List flags = MeasurementFlags.all;
        return zzpc.zzf();
    }
}
