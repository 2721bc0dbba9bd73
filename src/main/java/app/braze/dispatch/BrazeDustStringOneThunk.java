/*
 * Defers a call on a String argument behind invoke(): kind 0 picks the first target and any other
 * kind the second. The String is passed through as stored, with no cast needed.
 */
package app.braze.dispatch;

import com.braze.Braze;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazeDustStringOneThunk implements ClickAction {
    public final int kind;
    public final String arg;

    public BrazeDustStringOneThunk(String arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Braze.d(arg);
            default:
                return com.braze.communication.dust.h_2.a(arg);
        }
    }
}
