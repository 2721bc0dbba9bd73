/*
 * Function0 that passes its target to Braze.h as a Braze when the selector is 0, or to p_2.b as a
 * String for any other selector value.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import com.braze.Braze;
import com.braze.storage.p_2;

public final class StorageCall implements Function0 {
    public final int selector;

    public final Object target;

    public StorageCall(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Braze.h((Braze) target);
            default:
                return p_2.b((String) target);
        }
    }
}
