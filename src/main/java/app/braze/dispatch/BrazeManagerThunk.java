/*
 * Runs one of two argument-free static calls on each invoke(): kind 0 picks the first and every
 * other kind picks the second. The result is returned unchanged.
 */
package app.braze.dispatch;

import com.braze.Braze;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazeManagerThunk implements ClickAction {
    public final int kind;

    public BrazeManagerThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Braze.r();
            default:
                return com.braze.managers.m_2.A();
        }
    }
}
