/*
 * Base for analytics backends; only initialize is abstract, and every tracking hook has an empty
 * default, so a subclass overrides just the events it supports. Callers can use the varargs
 * trackAction, which bundles its AnalyticsProperty values into a Properties object and forwards
 * them to the overridable overload.
 */
package org.jalmeza.android.analytics;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jalmeza.android.payment.Product;

abstract class AnalyticsProvider {
    abstract void initialize(@NonNull final Application application);

    void identify(@NonNull final Context context, @NonNull final String identity, final boolean loggedIn) {}

    void trackNux(@NonNull final Context context) {}

    void trackSignup(@NonNull final Context context, @NonNull final String key) {}

    void trackActivation(@NonNull final Context context, final boolean activated) {}

    void trackContent(@NonNull final Context context, @NonNull final String eventName, @NonNull final String slug, @Nullable final String slide) {}

    void trackAttribution(@NonNull final Context context, @NonNull final Properties properties) {}

    void trackPaywall(@NonNull final Context context, @Nullable final String courseSlug) {}

    void trackPurchase(@NonNull final Context context, @NonNull final Product product) {}

    /**
     * Final, so subclasses customize tracking only through the Properties overload that this
     * method always reaches.
     */
    final void trackAction(@NonNull final Context context, @NonNull final String category, final AnalyticsProperty... properties) {
        trackAction(context, category, new Properties(properties));
    }

    void trackAction(@NonNull final Context context, @NonNull final String category, @NonNull final Properties properties) {}

    void trackBlockedPremiumContent(@NonNull final Context context, @NonNull final Properties properties) {}

    void trackEvent(@NonNull final Context context, @NonNull final String action, @NonNull final Properties properties) {}

    void trackAttempt(@NonNull final Context context, @NonNull final String text) {}

    void trackException(@NonNull final Throwable t) {}
}
