/*
 * Defers one of two calls that take the stored String: kind 0 selects the Braze call and any other
 * kind the image loader's f. The result is returned directly.
 */
package app.braze.dispatch;

import com.braze.Braze;
import com.braze.images.DefaultBrazeImageLoader;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazeImageThunk implements ClickAction {
    public final int kind;
    public final String arg;

    public BrazeImageThunk(String arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Braze.s1(arg);
            default:
                return DefaultBrazeImageLoader.f(arg);
        }
    }
}
