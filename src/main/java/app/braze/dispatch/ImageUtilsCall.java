/*
 * Function0 that runs Braze.Companion.l() for selector 0, BrazeNotificationUtils.k() for 1 and
 * BrazeImageUtils.e() for every other value, and caches no result.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;
import com.braze.support.BrazeImageUtils;

public final class ImageUtilsCall implements Function0 {
    public final int selector;

    public ImageUtilsCall(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Braze.Companion.l();
            case 1:
                return BrazeNotificationUtils.k();
            default:
                return BrazeImageUtils.e();
        }
    }
}
