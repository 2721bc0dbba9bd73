/*
 * Zero-argument action whose meaning depends on variant: 0 treats target as a MutableState holding
 * a Boolean and flips it, which CheckedStateLambda relies on; any other value casts target to an
 * Intent and returns the result of BrazeNotificationUtils.O.
 */
package app.ui.components;

import android.content.Intent;

import com.braze.push.BrazeNotificationUtils;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

public final class ToggleOrIntentLambda implements Function0 {
    public final int variant;
    public final Object target;

    /**
     * Takes the target first and the variant second.
     */
    public ToggleOrIntentLambda(Object stableLambda, int i) {
        this.variant = i;
        this.target = stableLambda;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                MutableState state = (MutableState) target;
                // true becomes false and false becomes true; a value that is not a Boolean fails
                // the cast.
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return Unit.INSTANCE;
            }
            default:
                return BrazeNotificationUtils.O((Intent) target);
        }
    }
}
