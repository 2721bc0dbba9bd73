/*
 * Delegates component creation to TransportRegistrar.b. It also offers a helper that adds two ints
 * to the value zzlm.zzz returns for its first argument.
 */
package app.transport;

import com.google.android.gms.internal.measurement.zzlm;
import com.google.firebase.datatransport.TransportRegistrar;

import components.ComponentFactory;
import components.ComponentRegistry;

public final class TransportSizeProvider implements ComponentFactory {
    /**
     * If zzz returns 2, an offset of 3 and an extra of 1 give 6; a sum past Integer.MAX_VALUE
     * wraps to a negative number.
     */
    public static int computeSize(int value, int offset, int extra) {
        return zzlm.zzz(value) + offset + extra;
    }

    @Override // components.ComponentFactory
    public Object create(ComponentRegistry componentRegistry) {
        return TransportRegistrar.b(componentRegistry);
    }
}
