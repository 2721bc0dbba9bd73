/*
 * Returns one of four results chosen by kind. Kinds 0 and 2 and the default forward to static
 * calls. Kind 1 assembles a new OkHttpClient with four interceptors each time it is invoked, so no
 * client is shared between calls.
 */
package app.braze.bridge;

import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.syvinor.shake.network.ShakeNetworkInterceptor;

import app.network.RetryInterceptor;
import app.network.SigningInterceptor;
import callbacks.ClickAction;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

public final class BrazeInvokerSeventeen implements ClickAction
{
    public final int kind;

    public BrazeInvokerSeventeen(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return BrazeNotificationUtils.P();
            }
            case 0:
                return BrazeInAppMessageManager.o();
            case 1: {
                // The builder is filled in place: field i is set to false and four objects are
                // added to its list c before the client is built from it.
                final OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.i = false;
                final ArrayList interceptors = builder.c;
                // Items are appended in this order, signing first and the Shake interceptor last,
                // so reordering these lines changes their positions in the list.
                interceptors.add(SigningInterceptor.INSTANCE);
                interceptors.add(new io.sentry.okhttp.f_2());
                interceptors.add(new RetryInterceptor(0));
                interceptors.add(new ShakeNetworkInterceptor());
                return new OkHttpClient(builder);
            }
            case 2:
                return com.braze.managers.t0_2.c();
        }
    }
}
