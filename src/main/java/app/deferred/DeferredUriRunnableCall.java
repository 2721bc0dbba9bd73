/*
 * Defers one of four actions on a stored argument, cast by index when invoke runs: 0 a Uri, 1 a
 * Runnable, 2 a String, any other index an object passed to d_2.a.
 */
package app.deferred;

import android.net.Uri;

import com.braze.managers.h_2;
import com.braze.support.d_2;
import com.braze.ui.BrazeWebViewClient;

import functions.ClickAction;

import kotlin.Unit;

public final class DeferredUriRunnableCall implements ClickAction {
    public final Object arg;
    public final int index;

    public DeferredUriRunnableCall(Object obj, int i) {
        this.index = i;
        this.arg = obj;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return BrazeWebViewClient.g((Uri) this.arg);
            case 1:
                ((Runnable) this.arg).run();
                // Runnable.run gives no result, so Unit is returned as the value of invoke.
                return Unit.INSTANCE;
            case 2:
                return h_2.d((String) this.arg);
            default:
                return d_2.a(this.arg);
        }
    }
}
