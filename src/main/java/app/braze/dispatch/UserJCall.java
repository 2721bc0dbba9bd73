/*
 * Function0 that returns BrazeUser.J() for selector 0 and b0_2.c() for every other selector value,
 * on each invoke.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import com.braze.BrazeUser;
import com.braze.managers.b0_2;

public final class UserJCall implements Function0 {
    public final int selector;

    public UserJCall(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return BrazeUser.J();
            default:
                return b0_2.c();
        }
    }
}
