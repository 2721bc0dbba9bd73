package org.jalmeza.android.analytics;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

import org.jalmeza.android.User;

/**
 * Facebook App Events API wrapper
 * <p>
 * Should be used by the Analytics class
 * only to send analytics events to the API.
 *
 * @see org.jalmeza.android.analytics.BrAnalytics;
 */
public final class BrFacebook {
    /*
     * Class log name
     */
    private static final String LOGTAG = "BrFacebookAnalytics";

    /*
     * Name of analytics gateway
     */
    private static final String GATEWAY = "facebook";

    /*
     * FB analytics event names
     */
    static final String FB_APP_EVENT_VIEWED_CONTENT = "fb_mobile_content_view";

    static final String FB_APP_EVENT_APP_ACTIVATED        = "fb_mobile_activate_app";
    static final String FB_APP_EVENT_COMPLETED_REGISTRATION  = "fb_mobile_complete_registration";
    static final String FB_APP_EVENT_COMPLETED_TUTORIAL   = "fb_mobile_tutorial_completion";
    static final String FB_APP_EVENT_PURCHASED            = "fb_mobile_purchase";
    static final String FB_APP_EVENT_INITIATED_CHECKOUT   = "fb_mobile_initiated_checkout";
    static final String FB_APP_EVENT_UNLOCKED_ACHIEVEMENT = "fb_mobile_achievement_unlocked";

    /*
     * FB analytics event parameter names
     */
    static final String FB_EVENT_PARAM_CONTENT_TYPE = "fb_content_type";
    static final String FB_EVENT_PARAM_CONTENT_ID   = "fb_content_id";

    static final String FB_EVENT_PARAM_REGISTRATION_METHOD = "fb_registration_method";
    static final String FB_EVENT_PARAM_DESCRIPTION         = "fb_description";

    /*
     * FB app event keys
     */
    private static final String FB_EVENT_PARAM_LTV      = "value";
    private static final String FB_EVENT_PARAM_CURRENCY = "fb_currency";

    /**
     * Track activation with FB analytics.
     *
     * @param context is the application context.
     */
    public static void trackActivation(@NonNull Context context) {
        // Only activation goes through the SDK helper, with no tracking-consent check here.
        AppEventsLogger.activateApp(context);
    }

    /**
     * Used to POST analytics events for tracking in FB analytics.
     * <p>
     * Sends all data to FB App Events API.
     *
     * @param event FB App Event being tracked
     * @param context Activity context for Android constructor
     */
    static void trackEvent(Context context, String event) {
        // No parameters; the event is sent or logged with an empty body.
        trackEvent(context, event, null);
    }

    /**
     * Used to POST analytics events for tracking in FB analytics.
     * <p>
     * Sends all data to FB App Events API if the user allows tracking,
     * otherwise writes the event to the Android log.
     *
     * @param event FB App Event being tracked
     * @param context Activity context for Android constructor
     * @param params Bundle to FB analytics with event or null
     */
    static void trackEvent(Context context, @NonNull String event, Bundle params) {
        // A null context or no tracking consent sends nothing, and the event is only logged.
        if (context != null && User.getInstance(context).trackStats()) {
            final AppEventsLogger logger = AppEventsLogger.newLogger(context);

            // track FB analytics event
            logger.logEvent(event, params);
        } else {
            Log.i(LOGTAG, event + " " + (params != null ? params.toString() : ""));
        }
    }

    /**
     * Used to POST purchase events for tracking in FB analytics.
     * <p>
     * Requires FB analytic value and currency string.
     * Sends both data to FB App Events API.
     *
     * @param context Activity or Application context
     * @param totalValue String formatted value of purchase
     * @param currency String representing the monetary unit symbol, e.g. USD
     */
    static void trackPurchase(@NonNull Context context, @NonNull String totalValue, @NonNull String currency) {
        // Purchases skip the consent check in trackEvent and are always sent.
        final AppEventsLogger logger = AppEventsLogger.newLogger(context);
        // BigDecimal throws NumberFormatException on non-numeric text, such as a currency symbol
        // in the value.
        final BigDecimal value = new BigDecimal(totalValue);
        // Currency.getInstance needs an ISO 4217 code such as "USD" and throws
        // IllegalArgumentException otherwise.
        final Currency unit = Currency.getInstance(currency);

        // track FB analytics event
        logger.logPurchase(value, unit);
    }
}
