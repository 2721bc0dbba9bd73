package app.braze.dispatch;

import app.functions.ClickAction;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;

public final class NotificationCompanionCall implements ClickAction {
    public final int selector;

    public NotificationCompanionCall(int i) {
        this.selector = i;
    }

    @Override // app.functions.ClickAction
    public final Object invoke() {
        // Selector 0 uses the Braze companion. Every other value, not only 1, returns
        // BrazeNotificationUtils.C.
        switch (selector) {
            case 0:
                return Braze.Companion.h();
            default:
                return BrazeNotificationUtils.C();
        }
    }
}
