/*
 * Zero-argument function whose result depends only on the variant fixed at construction: 0 yields
 * Unit, 1 to 3 each return the value of a distinct static Braze member, and any other value,
 * negatives included, takes the default branch.
 */
package app.ui.components;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class BrazeProviderLambda implements Function0 {
    public final int variant;

    public BrazeProviderLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Braze.Companion.m();
            case 2:
                return com.braze.events.a_2.Z();
            case 3:
                return BrazeNotificationUtils.c0();
            default:
                return com.braze.triggers.config.b_2.b();
        }
    }
}
