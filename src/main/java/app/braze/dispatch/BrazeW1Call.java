/*
 * Function0 that picks among three static calls by the constructor's selector: 0 and 1 have their
 * own cases, and any other value, such as 7, runs f_2.m().
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import com.braze.Braze;
import com.braze.managers.k_2;
import com.braze.triggers.managers.f_2;

public final class BrazeW1Call implements Function0 {
    public final int selector;

    public BrazeW1Call(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Braze.w1();
            case 1:
                return k_2.f();
            default:
                return f_2.m();
        }
    }
}
