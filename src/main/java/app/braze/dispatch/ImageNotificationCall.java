package app.braze.dispatch;

import app.functions.ClickAction;

import com.braze.Braze;
import com.braze.events.a_2;
import com.braze.push.BrazeNotificationUtils;
import com.braze.support.BrazeImageUtils;

public final class ImageNotificationCall implements ClickAction {
    public final int selector;

    public ImageNotificationCall(int i) {
        this.selector = i;
    }

    @Override // app.functions.ClickAction
    public final Object invoke() {
        // Four-way dispatch with no captured target. Selectors 0 to 2 are exact, and every other
        // value returns BrazeImageUtils.u.
        switch (selector) {
            case 0:
                return Braze.Companion.g();
            case 1:
                return a_2.Q();
            case 2:
                return BrazeNotificationUtils.v();
            default:
                return BrazeImageUtils.u();
        }
    }
}
