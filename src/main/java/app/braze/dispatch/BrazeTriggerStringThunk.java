/*
 * Defers a call that takes the stored String: kind 0 selects the first target and any other kind
 * the second. invoke() returns that call's result unchanged.
 */
package app.braze.dispatch;

import com.braze.Braze;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazeTriggerStringThunk implements ClickAction {
    public final int kind;
    public final String arg;

    public BrazeTriggerStringThunk(String arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Braze.p1(arg);
            default:
                return com.braze.triggers.managers.b_2.d(arg);
        }
    }
}
