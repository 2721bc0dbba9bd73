package app.braze.dispatch;

import app.functions.ClickAction;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;

public final class NotificationHandlerCall implements ClickAction {
    public final int selector;

    public NotificationHandlerCall(int i) {
        this.selector = i;
    }

    @Override // app.functions.ClickAction
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Braze.Companion.o();
            default:
                return BrazeNotificationUtils.h0();
        }
    }
}
