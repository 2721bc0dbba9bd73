package app.braze.dispatch;

import app.functions.ClickAction;

import com.braze.Braze;
import com.braze.events.a_2;
import com.braze.push.BrazeNotificationUtils;

public final class NotificationCall implements ClickAction {
    public final int selector;

    public NotificationCall(int i) {
        this.selector = i;
    }

    @Override // app.functions.ClickAction
    public final Object invoke() {
        // Selectors 0 and 1 match exactly. Any other value returns BrazeNotificationUtils.c, so no
        // selector is rejected.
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
