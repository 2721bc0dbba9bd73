/*
 * Holds an argument and an index, and on invoke runs the call the index selects: 0 a
 * BrazeWebViewClient call, 1 a Callable, 2 a String lookup through h_2.e, any other value d_2.b.
 * Throwables from these calls leave invoke unchanged, checked ones included.
 */
package app.deferred;

import com.braze.managers.h_2;
import com.braze.support.d_2;
import com.braze.ui.BrazeWebViewClient;

import functions.ClickAction;

import java.util.concurrent.Callable;

public final class DeferredCallableCall implements ClickAction {
    public final Object arg;
    public final int index;

    public DeferredCallableCall(Object obj, int i) {
        this.index = i;
        this.arg = obj;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        try {
            switch (this.index) {
                case 0:
                    return BrazeWebViewClient.f((BrazeWebViewClient) this.arg);
                case 1:
                    return ((Callable) this.arg).call();
                case 2:
                    return h_2.e((String) this.arg);
                default:
                    return d_2.b(this.arg);
            }
        } catch (Throwable thrown) {
            // rethrow throws the original Throwable itself, so this throw is never reached; it
            // only lets the compiler see that the catch block ends.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
