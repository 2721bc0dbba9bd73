/*
 * Function0 that picks among four calls by the selector, and values outside 0 to 2 fall through to
 * BrazeImageUtils.o().
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import app.learn.model.DiscountType;

import attribution.util.EnumValuesProvider;

import com.braze.Braze;
import com.braze.requests.a_2;
import com.braze.support.BrazeImageUtils;

public final class DiscountCall implements Function0 {
    public final int selector;

    public DiscountCall(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Braze.Companion.j();
            case 1:
                // Passes a fixed enum type name together with DiscountType.values(), which yields
                // a new array on each call, to EnumValuesProvider.create, and returns what it
                // gives back.
                return EnumValuesProvider.create("org.jalmeza.android.network.type.DiscountType", DiscountType.values());
            case 2:
                return a_2.l();
            default:
                return BrazeImageUtils.o();
        }
    }
}
