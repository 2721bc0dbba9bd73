/*
 * Function0 with four branches: case 1 returns the serializer from Product.Offer's companion,
 * while 0, 2 and the default delegate to Braze.Companion.q(), BrazeNotificationUtils.b() and
 * a_2.g() from com.braze.requests.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;
import com.braze.requests.a_2;

import subscription.Product;

public final class SerializerCall implements Function0 {
    public final int selector;

    public SerializerCall(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Braze.Companion.q();
            case 1:
                return Product.Offer.Companion.serializer();
            case 2:
                return BrazeNotificationUtils.b();
            default:
                return a_2.g();
        }
    }
}
