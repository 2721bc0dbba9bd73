/*
 * OkHttp interceptor that rebuilds each outgoing request with client headers for OS, platform,
 * library version, app ID and the stored device ID, reading settings and preferences on every
 * call.
 */
package com.syvinor.shake.internal;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws java.io.IOException {
        Request original = chain.request();
        // addHeader appends, so any same-named header already on the request is kept.
        Request.Builder builder = original.newBuilder();

        // Default headers
        builder.addHeader("X-OS", "Android");
        builder.addHeader("X-PLATFORM", SettingsStore.getShakeInfo().getPlatform());
        builder.addHeader("X-SHAKE-VERSION", "17.1.2");
        builder.addHeader("X-APP-ID", SettingsStore.getAppId());
        builder.addHeader("X-DEVICE-ID", PreferencesStore.getString(SettingsStore.getContext(), "app_uuid"));

        return chain.proceed(builder.build());
    }

}
