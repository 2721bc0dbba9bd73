/*
 * Connects the analytics provider hooks to the Amplitude SDK singleton. It initializes the SDK
 * with foreground tracking, sets the identity as the user id, and logs each tracked category as an
 * event.
 */
package org.jalmeza.android.analytics;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.amplitude.api.Amplitude;

import org.json.JSONObject;

final class AmplitudeAnalyticsProvider extends MobileNativeUiAnalyticsProvider {
    @Override
    protected void sdkInitialize(@NonNull final Application application) {
        final String apiKey = "AMPLITUDE_API_KEY";
        Amplitude.getInstance().initialize(application, apiKey).enableForegroundTracking(application);
    }

    @Override
    protected void sdkIdentify(@NonNull final Context context, @NonNull final String identity) {
        Amplitude.getInstance().setUserId(identity);
    }

    @Override
    protected void sdkTrack(@NonNull final Context context, @NonNull final String category, @NonNull final Properties properties) {
        // The properties map becomes the event's JSON properties.
        Amplitude.getInstance().logEvent(category, new JSONObject(properties.getMap()));
    }

    @Override
    protected String getLogtag() {
        return "AmplitudeMNUiAnalytics";
    }
}
