/*
 * Wraps three argument-free static calls behind invoke(), picked by kind. Kinds 0 and 1 select the
 * first two, and any other value selects the third, whose result is returned unchanged.
 */
package app.braze.dispatch;

import com.braze.Braze;
import com.braze.triggers.managers.g_2;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazeInstanceThunk implements ClickAction {
    public final int kind;

    public BrazeInstanceThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Braze.U0();
            case 1:
                return com.braze.managers.m_2.r();
            default:
                return g_2.b();
        }
    }
}
