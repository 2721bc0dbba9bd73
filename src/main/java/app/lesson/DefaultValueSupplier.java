/*
 * Supplies a value chosen by kind when invoked: kind 0 gives Unit.INSTANCE, kind 1 the result of
 * BrazeUser.O(), and any other kind the result of ReflectionUtils.a().
 */
package app.lesson;

import com.braze.BrazeUser;
import com.braze.support.ReflectionUtils;

import functions.ClickAction;

import kotlin.Unit;

public final class DefaultValueSupplier implements ClickAction {
    public final int kind;

    public DefaultValueSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return BrazeUser.O();
            default:
                return ReflectionUtils.a();
        }
    }
}
