/*
 * A no-argument action that uses target in one of three ways, chosen by kind.
 */
package app.ui.extensions;

import kotlin.jvm.functions.Function0;
import ui.MutableState;

import android.net.Uri;
import android.os.Bundle;

import com.braze.push.BrazePushReceiver;
import com.braze.support.BrazeImageUtils;

import kotlin.Unit;

public final class TimeAction
implements Function0 {
    public final int kind;
    public final Object target;

    public TimeAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState)this.target).setValue(System.currentTimeMillis());
                return Unit.INSTANCE;
            case 1:
                // Kind 1 needs a Bundle target and kind 2 or higher needs a Uri. Either way the
                // call's result is returned unchanged.
                return BrazePushReceiver.Companion.r((Bundle)this.target);
            default:
                return BrazeImageUtils.c((Uri)this.target);
        }
    }
}
