/*
 * Same dispatch shape as BrazeProviderLambda with three fixed cases: 0 returns Unit, 1 and 2
 * return values from Braze and BrazeNotificationUtils, and every other variant, including
 * negatives, reaches the default branch.
 */
package app.ui.components;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class BrazeValueLambda implements Function0 {
    public final int variant;

    public BrazeValueLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Braze.Companion.k();
            case 2:
                return BrazeNotificationUtils.g0();
            default:
                return com.braze.triggers.config.c_2.b();
        }
    }
}
