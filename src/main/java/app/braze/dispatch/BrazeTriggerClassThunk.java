package app.braze.dispatch;

import com.braze.Braze;
import com.braze.triggers.managers.g_2;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target and how {@code arg} is cast. */
public final class BrazeTriggerClassThunk implements ClickAction {
    public final int kind;
    public final Object arg;

    /**
     * Kind 0 needs a Class argument; every other kind needs a trigger action.
     */
    public BrazeTriggerClassThunk(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Braze.m((Class) arg);
            // Kinds other than 0 all cast arg to the trigger action type.
            default:
                return g_2.a((com.braze.triggers.actions.a_2) arg);
        }
    }
}
