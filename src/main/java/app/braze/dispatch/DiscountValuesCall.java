/*
 * Function0 with three branches: selector 0 calls Braze.Companion.n(), 1 builds a DiscountType
 * values provider, and anything else calls a_2.m().
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import app.learn.model.DiscountType;

import attribution.util.EnumValuesProvider;

import com.braze.Braze;
import com.braze.requests.a_2;

public final class DiscountValuesCall implements Function0 {
    public final int selector;

    public DiscountValuesCall(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Braze.Companion.n();
            case 1:
                // Uses the same arguments as case 1 of DiscountCall, so a change to one should be
                // checked against the other.
                return EnumValuesProvider.create("org.jalmeza.android.network.type.DiscountType", DiscountType.values());
            default:
                return a_2.m();
        }
    }
}
