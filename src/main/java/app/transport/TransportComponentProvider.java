/*
 * Serves the transport component by delegating create to TransportRegistrar.c with the registry.
 * It also offers a static helper that passes a key's name, a count and an argument list to zzh.zza
 * before returning one element of the list.
 */
package app.transport;

import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;
import com.google.firebase.datatransport.TransportRegistrar;

import java.util.List;

import components.ComponentFactory;
import components.ComponentRegistry;

public final class TransportComponentProvider implements ComponentFactory {
    /**
     * The element at the given index is returned only after zzh.zza runs; an index outside the
     * list throws an IndexOutOfBoundsException.
     */
    public static Object getCheckedArgument(zzbk key, int count, List arguments, int index) {
        zzh.zza(key.name(), count, arguments);
        return arguments.get(index);
    }

    @Override // components.ComponentFactory
    public Object create(ComponentRegistry componentRegistry) {
        return TransportRegistrar.c(componentRegistry);
    }
}
