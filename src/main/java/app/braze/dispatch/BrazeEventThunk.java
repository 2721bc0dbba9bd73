/*
 * Defers one of three calls, chosen by kind, behind invoke(). Kinds 0 and 1 cast the stored
 * argument to String, and every other kind casts it to e_2 before passing it on. The target's
 * result is returned unchanged.
 */
package app.braze.dispatch;

import com.braze.Braze;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target and how {@code arg} is cast. */
public final class BrazeEventThunk implements ClickAction {
    public final int kind;
    public final Object arg;

    public BrazeEventThunk(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Braze.M((String) arg);
            case 1:
                return com.braze.managers.t_2.a((String) arg);
            default:
                return com.braze.events.a_2.a((com.braze.events.e_2) arg);
        }
    }
}
