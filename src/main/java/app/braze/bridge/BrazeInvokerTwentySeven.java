/*
 * Returns one of three results by kind: a manager call for kind 0, a new HttpClientWrapper around
 * a default OkHttpClient for kind 1, and a Braze call for any other kind.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import callbacks.ClickAction;
import http.HttpClientWrapper;
import okhttp3.OkHttpClient;

public final class BrazeInvokerTwentySeven implements ClickAction
{
    public final int kind;

    public BrazeInvokerTwentySeven(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            default -> Braze.C0();
            case 0 -> BrazeInAppMessageManager.Q();
            // Each kind-1 invoke creates a fresh client and wrapper, so nothing is reused between
            // calls.
            case 1 -> new HttpClientWrapper(new OkHttpClient());
        };
    }
}
