/*
 * Defers a call chosen by variant: 0 returns g_2.d() and any other value returns g0_2.b(). Nothing
 * runs until invoke is called.
 */
package app.request;

import kotlin.jvm.functions.Function0;
import com.braze.requests.framework.g_2;
import com.braze.storage.g0_2;

public final class DefaultConfigSupplier implements Function0 {
    
    public final int variant;
    
    public DefaultConfigSupplier(int i) {
        variant = i;
    }
    
    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return g_2.d();
            default:
                return g0_2.b();
        }
    }
}
