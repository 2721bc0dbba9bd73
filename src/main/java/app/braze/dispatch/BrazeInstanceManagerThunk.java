package app.braze.dispatch;

import com.braze.Braze;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target and how {@code arg} is cast. */
public final class BrazeInstanceManagerThunk implements ClickAction {
    public final int kind;
    public final Object arg;

    /**
     * Kind 0 needs a Braze instance as arg; any other kind needs the manager type.
     */
    public BrazeInstanceManagerThunk(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Braze.g0((Braze) arg);
            // All nonzero kinds, including negatives, reach this cast and call.
            default:
                return com.braze.managers.m_2.a((com.braze.managers.m_2) arg);
        }
    }
}
