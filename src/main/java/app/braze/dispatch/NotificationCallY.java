/*
 * Function0 that selects Braze.Companion.i() for 0, BrazeNotificationUtils.b0() for 1, and b_2.f()
 * from com.braze.requests for any other selector value, on each invoke.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;
import com.braze.requests.b_2;

public final class NotificationCallY implements Function0 {
    public final int selector;

    public NotificationCallY(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Braze.Companion.i();
            case 1:
                return BrazeNotificationUtils.b0();
            default:
                return b_2.f();
        }
    }
}
