/*
 * Function0 that calls Braze.V0() for selector 0 and k_2.c() for any other selector, again on
 * every invoke.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import com.braze.Braze;
import com.braze.managers.k_2;

public final class BrazeSdkCall implements Function0 {
    public final int selector;

    public BrazeSdkCall(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Braze.V0();
            default:
                return k_2.c();
        }
    }
}
