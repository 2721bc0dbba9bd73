/*
 * Sends app events to Firebase Analytics. Signup, paywall and attempt events go through
 * trackEvent, which sends only when the current user allows stats tracking and otherwise logs the
 * event at debug level. trackPurchase logs directly, without that check. initialize needs no setup
 * here.
 */
package org.jalmeza.android.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.jalmeza.android.User;
import org.jalmeza.android.payment.Product;
import org.jalmeza.android.utils.BrLog;

final class FirebaseAnalyticsProvider extends AnalyticsProvider {
    private static final String LOGTAG = "BrFirebaseAnalytics";
    @Override void initialize(@NonNull Application application) { }
    @Override void trackSignup(@NonNull Context context, @NonNull String method) {
        // The signup method is sent under Firebase's sign_up_method key.
        trackEvent(context, EVENT_SIGNUP, new FirebaseProperty(PARAM_SIGNUP_METHOD, method));
    }
    @Override void trackPaywall(@NonNull Context context, @Nullable String replacement) {
        trackEvent(context, EVENT_PAYWALL);
    }
    @Override void trackAttempt(@NonNull Context context, @NonNull String slug) {
        trackEvent(context, EVENT_ATTEMPT, new FirebaseProperty(PARAM_SLUG, slug));
    }

    @Override void trackPurchase(@NonNull Context context, @NonNull Product product) {
        Bundle data = new Bundle();
        // totalPrice is converted to a double and sent under the value key, together with the
        // currency code.
        data.putDouble(PARAM_VALUE, Double.valueOf(product.totalPrice));
        data.putString(PARAM_CURRENCY, product.currency);
        FirebaseAnalytics.getInstance(context).logEvent(EVENT_PURCHASE, data);
    }

    private static final String GATEWAY = "firebase";
    private static final String PARAM_SLUG = "item_id";
    private static final String PARAM_VALUE = "value";
    private static final String PARAM_CURRENCY = "currency";
    private static final String PARAM_SIGNUP_METHOD = "sign_up_method";
    private static final String EVENT_PURCHASE = "ecommerce_purchase";
    private static final String EVENT_ATTEMPT = "unlock_achievement";
    private static final String EVENT_SIGNUP = "sign_up";
    private static final String EVENT_PAYWALL = "present_offer";

    /**
     * Builds a Bundle of string parameters, and a later parameter with the same key overwrites an
     * earlier one. trackStats is read on every call, so a change takes effect with the next event.
     */
    private static void trackEvent(@NonNull Context context, @NonNull String name,
            FirebaseProperty... properties) {
        Bundle data = new Bundle();
        if (properties != null) {
            for (FirebaseProperty property : properties) {
                data.putString(property.key, property.value);
            }
        }
        if (User.getInstance(context).trackStats()) {
            FirebaseAnalytics.getInstance(context).logEvent(name, data);
        } else {
            BrLog.d(LOGTAG, name + " " + data.toString());
        }
    }

    /**
     * Key and value pair for one string event parameter.
     */
    private static final class FirebaseProperty {
        final String key;
        final String value;
        FirebaseProperty(@NonNull String key, @NonNull String value) {
            this.key = key;
            this.value = value;
        }
    }
}
