/*
 * Function0 that picks among four calls by the selector, and case 1 is the only branch here that
 * builds an object instead of delegating.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import app.network.RetryInterceptor;

import com.braze.Braze;
import com.braze.managers.k_2;
import com.braze.triggers.managers.f_2;

import okhttp3.OkHttpClient;

public final class HttpClientCall implements Function0 {
    public final int selector;

    public HttpClientCall(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Braze.Z();
            case 1:
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // The interceptor is added before the client is built, so every client from this
                // branch includes it, and each invoke builds a separate client from its own
                // builder.
                builder.c.add(new RetryInterceptor(0));
                return new OkHttpClient(builder);
            case 2:
                return k_2.b();
            default:
                return f_2.c();
        }
    }
}
