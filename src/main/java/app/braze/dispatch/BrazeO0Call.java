/*
 * Function0 that, on each invoke, calls Braze.O0() when the selector is 0 and k_2.e() for every
 * other selector value.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import com.braze.Braze;
import com.braze.managers.k_2;

public final class BrazeO0Call implements Function0 {
    public final int selector;

    public BrazeO0Call(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Braze.O0();
            default:
                return k_2.e();
        }
    }
}
