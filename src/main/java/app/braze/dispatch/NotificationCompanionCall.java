/*
 * Function0 that calls Braze.Companion.h() when the selector is 0 and BrazeNotificationUtils.C()
 * for every other value, negatives included, each time invoke runs.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;

public final class NotificationCompanionCall implements Function0 {
    public final int selector;

    public NotificationCompanionCall(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Braze.Companion.h();
            default:
                return BrazeNotificationUtils.C();
        }
    }
}
