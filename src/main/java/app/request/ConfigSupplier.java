/*
 * Defers a call chosen by variant: 0 returns g_2.c() and any other value returns g0_2.a(). Neither
 * call runs until invoke.
 */
package app.request;

import kotlin.jvm.functions.Function0;
import com.braze.requests.framework.g_2;
import com.braze.storage.g0_2;

public final class ConfigSupplier implements Function0 {
    
    public final int variant;
    
    public ConfigSupplier(int i) {
        variant = i;
    }
    
    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return g_2.c();
            default:
                return g0_2.a();
        }
    }
}
