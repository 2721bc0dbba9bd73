/*
 * Forwards crash data to Crashlytics: initialize starts Fabric with a Crashlytics kit,
 * trackException logs non-fatal reports, and identify attaches the user identifier and a logged-in
 * flag.
 */
package org.jalmeza.android.analytics;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

final class CrashlyticsAnalyticsProvider extends AnalyticsProvider {
    private static final String LOGTAG = "BrCrashReporter";
    private static final String KEY_LOGGED_IN = "logged_in";

    @Override void initialize(@NonNull Application application) {
        Fabric.with(application, new Crashlytics());
    }
    @Override void trackException(@NonNull Throwable error) {
        Crashlytics.logException(error);
    }
    @Override void identify(@NonNull Context context, @NonNull String identifier,
            boolean loggedIn) {
        Crashlytics.setUserIdentifier(identifier);
        // Stored as a custom key, so each report shows whether the user was logged in.
        Crashlytics.setBool(KEY_LOGGED_IN, loggedIn);
    }
}
