/*
 * A stateless Function0 whose kind picks what invoke returns. Kind 0 returns the shared CacheStore
 * from CacheStores.shared, and kinds 1 and 2 return the results of Braze.z1 and r_2.i.
 */
package app.lambdas;

import cache.CacheStore;
import cache.CacheStores;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class SdkProvider implements Function0 {

    public final int kind;

    public SdkProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (CacheStore) CacheStores.shared.getValue();
            case 1:
                return Braze.z1();
            case 2:
                return com.braze.storage.r_2.i();
            // Any kind above 2 lands here.
            default:
                return com.braze.triggers.actions.f_2.b();
        }
    }
}
