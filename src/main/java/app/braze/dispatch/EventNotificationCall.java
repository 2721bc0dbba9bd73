/*
 * Function0 that runs Braze.R() for selector 0, a_2.i() from com.braze.events for 1, and
 * BrazeNotificationUtils.F() for any other selector value, again on each invoke.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import com.braze.Braze;
import com.braze.events.a_2;
import com.braze.push.BrazeNotificationUtils;

public final class EventNotificationCall implements Function0 {
    public final int selector;

    public EventNotificationCall(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Braze.R();
            case 1:
                return a_2.i();
            default:
                return BrazeNotificationUtils.F();
        }
    }
}
