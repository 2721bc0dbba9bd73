/*
 * Function0 with four branches: 0 calls Braze.Companion.g(), 1 calls a_2.Q() from
 * com.braze.events, 2 calls BrazeNotificationUtils.v(), and any other selector calls
 * BrazeImageUtils.u().
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import com.braze.Braze;
import com.braze.events.a_2;
import com.braze.push.BrazeNotificationUtils;
import com.braze.support.BrazeImageUtils;

public final class ImageNotificationCall implements Function0 {
    public final int selector;

    public ImageNotificationCall(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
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
