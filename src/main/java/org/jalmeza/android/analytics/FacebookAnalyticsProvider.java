/*
 * Sends app events to the Facebook App Events SDK. The track methods map each app action to an fb_
 * event name and fb_ parameter keys, then pass through trackEvent. trackEvent sends only when the
 * current user allows stats tracking; otherwise it writes the event to the debug log.
 * trackPurchase calls logPurchase directly, so that setting does not gate it. initialize does
 * nothing.
 */
package org.jalmeza.android.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

import org.jalmeza.android.User;
import org.jalmeza.android.payment.Product;
import org.jalmeza.android.utils.BrLog;

final class FacebookAnalyticsProvider extends AnalyticsProvider {
    private static final String LOGTAG = "BrFacebookAnalytics";
    @Override void initialize(@NonNull Application context) { }
    @Override void trackSignup(@NonNull Context context, @NonNull String method) {
        FacebookProperty method1 = new FacebookProperty(PARAM_SIGNUP_METHOD, method);
        trackEvent(context, EVENT_SIGNUP, method1);
    }
    @Override void trackNux(@NonNull Context context) { trackEvent(context, EVENT_NUX); }
    @Override void trackPaywall(@NonNull Context context, @Nullable String replacement) {
        trackEvent(context, EVENT_PAYWALL);
    }
    @Override void trackContent(@NonNull Context context, @NonNull String type,
            @NonNull String slug, @Nullable String topic) {
        FacebookProperty type1 = new FacebookProperty(PARAM_TYPE, type);
        FacebookProperty slug1 = new FacebookProperty(PARAM_SLUG, slug);
        // A null topic is sent as an empty string, because FacebookProperty expects a non-null
        // value.
        FacebookProperty topic1 = new FacebookProperty(PARAM_TOPIC, topic == null ? "" : topic);
        trackEvent(context, EVENT_CONTENT, type1, slug1, topic1);
    }
    @Override void trackAttempt(@NonNull Context context, @NonNull String slug) {
        FacebookProperty slug1 = new FacebookProperty(PARAM_SLUG, slug);
        trackEvent(context, EVENT_ATTEMPT, slug1);
    }

    @Override void trackPurchase(@NonNull Context context, @NonNull Product product) {
        // ltv becomes the purchase amount. Currency.getInstance throws IllegalArgumentException
        // when product.currency is not a valid ISO 4217 code.
        AppEventsLogger.newLogger(context).logPurchase(new BigDecimal(product.ltv), Currency.getInstance(product.currency));
    }

    private static final String GATEWAY = "facebook";
    private static final String PARAM_SLUG = "fb_content_id";
    private static final String PARAM_TOPIC = "fb_description";
    private static final String PARAM_TYPE = "fb_content_type";
    private static final String PARAM_CURRENCY = "fb_currency";
    private static final String PARAM_SIGNUP_METHOD = "fb_registration_method";
    private static final String PARAM_LTV = "value";
    private static final String EVENT_APP_ACTIVATED = "fb_mobile_activate_app";
    private static final String EVENT_PURCHASE = "fb_mobile_purchase";
    private static final String EVENT_CONTENT = "fb_mobile_content_view";
    private static final String EVENT_ATTEMPT = "fb_mobile_achievement_unlocked";
    private static final String EVENT_SIGNUP = "fb_mobile_complete_registration";
    private static final String EVENT_NUX = "fb_mobile_tutorial_completion";
    private static final String EVENT_PAYWALL = "fb_mobile_initiated_checkout";

    /**
     * Each property becomes a string entry in the Bundle, and a later property with the same key
     * overwrites an earlier one. trackStats is read on every call, so switching it off takes
     * effect with the next event.
     */
    private static void trackEvent(@NonNull final Context context, @NonNull final String name,
            final FacebookProperty... properties) {
        Bundle data = new Bundle();
        if (properties != null) {
            for (FacebookProperty property : properties) {
                data.putString(property.key, property.value);
            }
        }
        if (User.getInstance(context).trackStats()) {
            AppEventsLogger.newLogger(context).logEvent(name, data);
        } else {
            BrLog.d(LOGTAG, name + " " + data.toString());
        }
    }

    /**
     * Key and value pair for one string event parameter.
     */
    private static final class FacebookProperty {
        final String key;
        final String value;
        FacebookProperty(@NonNull String key, @NonNull String value) {
            this.key = key;
            this.value = value;
        }
    }
}
