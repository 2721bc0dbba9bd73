/*
 * A stateless Function0 whose kind picks what invoke returns. Kind 0 builds a key list from the
 * service registry, and kinds 1 to 3 return the results of static Braze calls. Any other kind
 * delegates to f_2.h.
 */
package app.lambdas;

import app.callbacks2.CollectionUtil;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

import services.ServiceEntry;
import services.ServiceRegistry;

public final class ServiceProvider implements Function0 {

    public final int kind;

    public ServiceProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    List value = (List) ServiceRegistry.instances.getValue();
                    // The registry list is passed through CollectionUtil.sortedCopy, and the keys
                    // below follow the order of the copy it returns.
                    List list = CollectionUtil.sortedCopy(new NotificationSettingsViewModel<>(), value);
                    ArrayList values = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Each entry gives exactly one key, so the result has as many keys as the
                        // registry has entries.
                        values.add(((ServiceEntry) list.get(i)).getKey());
                    }
                    return values;
                }
            case 1:
                return Braze.F();
            case 2:
                return com.braze.managers.m_2.p();
            case 3:
                return com.braze.storage.s_2.e();
            default:
                return com.braze.triggers.managers.f_2.h();
        }
    }
}
