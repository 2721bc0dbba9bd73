package com.syvinor.shake.internal;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds fixed identifying headers to every outgoing request.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();

        // Default headers
        builder.a("X-OS", "Android");
        builder.a("X-PLATFORM", SettingsStore.getSettings().getPlatform());
        builder.a("X-SHAKE-VERSION", "17.1.2");
        builder.a("X-APP-ID", SettingsStore.getAppId());
        // The device ID comes from the "app_uuid" preference and is read again on every request.
        builder.a("X-DEVICE-ID", PreferencesStore.getString(SettingsStore.getContext(), "app_uuid"));

        // The request is rebuilt from the builder, so the original request object is not modified.
        return chain.proceed(new Request(builder));
    }

}
