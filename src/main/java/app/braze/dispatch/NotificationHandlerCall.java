/*
 * Function0 that calls Braze.Companion.o() when the selector is 0 and BrazeNotificationUtils.h0()
 * for every other value, negatives included, each time invoke runs.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;

public final class NotificationHandlerCall implements Function0 {
    public final int selector;

    public NotificationHandlerCall(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Braze.Companion.o();
            default:
                return BrazeNotificationUtils.h0();
        }
    }
}
