/*
 * Function0 that runs Braze.Companion.e() for selector 0, a_2.P() from com.braze.events for 1, and
 * BrazeNotificationUtils.c() for any other selector, anew on every invoke.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import com.braze.Braze;
import com.braze.events.a_2;
import com.braze.push.BrazeNotificationUtils;

public final class NotificationCall implements Function0 {
    public final int selector;

    public NotificationCall(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Braze.Companion.e();
            case 1:
                return a_2.P();
            default:
                return BrazeNotificationUtils.c();
        }
    }
}
