package org.jalmeza.android.analytics;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.util.AndroidRuntimeException;
import android.util.Log;
import android.util.Pair;
import android.webkit.CookieManager;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.Locale;
import java.util.Map;

import org.jalmeza.android.BrApplication;
import org.jalmeza.android.Util;
import org.jalmeza.android.api.BrApiRequest;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mixpanel API wrapper
 * <p>
 * Should be used by the Analytics class
 * only to send analytics events to the API.
 *
 * @see org.jalmeza.android.analytics.BrAnalytics;
 */
public final class BrMixpanel {
    private static final String LOGTAG = "BrMixpanelAnalytics";
    private static MixpanelAPI mixpanelAPI;

    // Name of analytics gateway
    public static final String GATEWAY = "mixpanel";

    // logging spacing
    private static final int LOG_INDENT = 4;

    // Client ID
    private static final String CLIENT = "android-native";

    // Mixpanel keys values
    private static final String EVENT_MOBILE_NATIVE_UI = "mobile_native_ui";
    private static final String KEY_ACCOUNT_TYPE    = "account_type";
    private static final String KEY_IDENTITY        = "identity";
    private static final String KEY_COOKIE_SESSIONID = "sessionid";
    private static final String KEY_CLIENT = "client";
    private static final String KEY_IS_ANDROID = "is_android";
    private static final String KEY_LOCATION_NETWORK = "location_analytics_network";
    private static final String KEY_LOCATION_SIM = "location_analytics_sim";
    private static final String KEY_LOCATION_LOCALE = "location_analytics_locale";
    private static final String ANALYTICS_ACTION = "action";
    private static final String KEY_ROOTED = "rooted";

    // Mixpanel action values
    private static final String ACTION_URL_START = "app_became_active";
    private static final String ACTION_CLICKED_LIST_ITEM = "clicked_list_item";

    // Public mixpanel action strings
    public static final String KEY_NAV_ORIGIN = "from";
    public static final String KEY_NAV_TARGET = "target";
    private static final String KEY_NAV_TITLE  = "nav_title";

    // Account types values
    private static final String ACCOUNT_ANONYMOUS = "anonymous";
    private static final String ACCOUNT_STUDENT   = "student";
    private static final String ACCOUNT_NTS       = "no_track_stats";

    /**
     * Initialize Mixpanel singleton object
     * and register the device's super properties.
     */
    public static void start(@NonNull Context context) {
        // Every other method checks this field and logs instead of sending while it is null, so
        // start must run first.
        mixpanelAPI = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN");

        /*
         * Mixpanel user country:
         * - device's network country as an ISO 3166-1 alpha-2 2-letter country code
         * - device's SIM country
         * - device's locale in which the app is running
         */
        String geonetwork = "", simloc = "";

        // Telephony may be missing or throw on some devices; the countries then stay empty.
        try {
            final TelephonyManager tmgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Fetch the network country
            geonetwork = tmgr.getNetworkCountryIso();

            // Fetch the SIM country
            simloc = tmgr.getSimCountryIso();
        } catch (Exception e) {
            // no network or SIM country available
        }

        String localeloc = "";

        try {
            final Configuration config = context.getResources().getConfiguration();

            // Fetch the locale country
            localeloc = config.locale.getCountry();
        } catch (Exception e) {
            // no locale country available
        }

        /*
         * BrAnalytics.LOCATION is the network country, or else the SIM country
         */
        final String networkLocation =  geonetwork != null ? geonetwork.toUpperCase(Locale.US) : "";
        final String simLocation     =  simloc    != null ? simloc.toUpperCase(Locale.US)    : "";
        final String localeLocation  =  localeloc != null ? localeloc.toUpperCase(Locale.US) : "";

        // Network country wins over SIM; the locale country is never used here, and with both
        // empty LOCATION is left as it was.
        if (!networkLocation.isEmpty()) {
            BrAnalytics.LOCATION = networkLocation;
        } else if (!simLocation.isEmpty()) {
            BrAnalytics.LOCATION = simLocation;
        }

        registerSuperProperties(
            new Pair<>(KEY_IS_ANDROID, true),
            new Pair<>(KEY_CLIENT, CLIENT),
            new Pair<>(KEY_LOCATION_NETWORK, networkLocation),
            new Pair<>(KEY_LOCATION_SIM, simLocation),
            new Pair<>(KEY_LOCATION_LOCALE, localeLocation),
            new Pair<>("is_offline", false),
            new Pair<>(KEY_ROOTED, Util.isRooted()),
            new Pair<>("b-client-install-identity", BrApplication.INSTALL_IDENTITY)
        );
    }

    /**
     * Identify Mixpanel to a user and register identity and account type.
     *
     * @param acctId is the user's identity.
     */
    static void identify(@NonNull String acctId, boolean loggedIn, boolean trackStats) {
        if (mixpanelAPI != null) {
            // Account type: not logged in is anonymous, logged in with tracking is student, and
            // logged in without it is no_track_stats.
            registerSuperProperties(
                    new Pair<>(KEY_IDENTITY, acctId),
                    new Pair<>(KEY_ACCOUNT_TYPE, !loggedIn ? ACCOUNT_ANONYMOUS :
                            trackStats ? ACCOUNT_STUDENT : ACCOUNT_NTS)
            );
            mixpanelAPI.identify(acctId);
        } else {
            Log.i(LOGTAG, "Identity: " + acctId);
        }
    }

    /*
     * Register all current A/B test values with active mixpanel user
     * Prepend a custom key to distinguish from others
     */
    public static void registerTests(String prefix, Map<String, ?> tests) {
        // make Mixpanel JSON props
        final JSONObject mixpanelSuperProps = new JSONObject();

        // start building Mixpanel JSON
        for (final Map.Entry<String, ?> entry : tests.entrySet()) {
            try {
                // Prefix and key are joined with no separator, so "ab_" and "color" give
                // "ab_color".
                mixpanelSuperProps.put(prefix + entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                Log.w(LOGTAG, "Couldn't add property: " + prefix + entry.getKey() + " = " + entry.getValue());
            }
        }

        // add all tests
        registerSuperProperties(mixpanelSuperProps);
    }

    /**
     * Allow parameters to be made inline.
     */
    @SafeVarargs
    public static void registerSuperProperties(Pair<String, ?>... superprops) {
        registerSuperProperties(
            buildProperties(superprops)
        );
    }

    /**
     * Register super properties, which Mixpanel includes
     * automatically with every tracked event.
     * Without Mixpanel they are written to the Android log.
     *
     * @param superprops Mixpanel object representing SuperProperties
     */
    static void registerSuperProperties(@NonNull JSONObject superprops) {
        // Registered properties are sent with every later event until they are unregistered.
        if (mixpanelAPI != null) {
            mixpanelAPI.registerSuperProperties(superprops);
        } else {
            try {
                Log.i(LOGTAG, "Superproperties: " + superprops.toString(LOG_INDENT));
            } catch (JSONException ignored) { }
        }
    }

    /**
     * Remove a single event property from Mixpanel
     *
     * @param propname Property name to remove
     */
    static void unregisterSuperProperty(@NonNull String propname) {
        if (mixpanelAPI != null) {
            mixpanelAPI.unregisterSuperProperty(propname);
        }
    }

    /**
     * Get registered SuperProperties from Mixpanel
     *
     * @return JSONObject All registered SuperProperties
     */
    static JSONObject getSuperProperties() {
        // Without Mixpanel an empty object is returned, never null.
        return mixpanelAPI != null ? mixpanelAPI.getSuperProperties() : new JSONObject();
    }

    /**
     * Flush the queued Mixpanel data.
     */
    public static void flush() {
        if (mixpanelAPI != null) {
            mixpanelAPI.flush();
        } else {
            Log.i(LOGTAG, "Flushed data.");
        }
    }

    /**
     * Track an action with navigation origin and target.
     */
    public static void trackAction(String action, String from, String target) {
        trackAction(action,
            new Pair<>(KEY_NAV_ORIGIN, from),
            new Pair<>(KEY_NAV_TARGET, target)
        );
    }

    /**
     * Track any Mixpanel action, given the
     * action name and optional extra metadata
     */
    @SafeVarargs
    public static void trackAction(String action, Pair<String, ?>... properties) {
        // start constructing JSON object
        final JSONObject mixpanelProps =  buildProperties(properties);

        // add the action string to the params
        try {
            // An "action" given in properties is overwritten by the action argument.
            mixpanelProps.put(ANALYTICS_ACTION, action);
        } catch (JSONException e) {
            Log.w(LOGTAG, "Couldn't add property: " + ANALYTICS_ACTION + " = " + action);
        }

        // Note: requires trackEvent to do data add, e.g., SessionId
        trackEvent(EVENT_MOBILE_NATIVE_UI, mixpanelProps);
    }

    /**
     * Track any Mixpanel action, given the
     * action name and optional extra metadata
     */
    public static void trackAction(String action, Map<String, Object> properties) {
        // start constructing JSON object
        final JSONObject mixpanelProps = buildProperties(properties);

        // add the action string to the params
        try {
            mixpanelProps.put(ANALYTICS_ACTION, action);
        } catch (JSONException e) {
            Log.w(LOGTAG, "Couldn't add property: " + ANALYTICS_ACTION + " = " + action);
        }

        // Note: requires trackEvent to do data add, e.g., SessionId
        trackEvent(EVENT_MOBILE_NATIVE_UI, mixpanelProps);
    }


    // Track an NUX action
    public static void trackNux(String actionName, String target) {
        trackAction(actionName, new Pair<>(KEY_NAV_TARGET, target));
    }

    // Track a list item click
    public static void trackListItem(String from, String target, String title) {
        trackAction(ACTION_CLICKED_LIST_ITEM,
            (new Pair<>(KEY_NAV_ORIGIN, from)),
            (new Pair<>(KEY_NAV_TARGET, target)),
            (new Pair<>(KEY_NAV_TITLE, title))
        );
    }

    // Track a feed event with its JSON properties
    public static void trackFeedEvent(String action, String properties) {
        try {
            // The feed action is used as the event name itself, not as the action of the UI event.
            trackEvent(action, new JSONObject(properties));
        } catch (JSONException e) {
            Log.w(LOGTAG, "Couldn't parse feed properties");
        }
    }

    /**
     * Track the app becoming active through a URL,
     * adding the action and the full startup path to the given properties.
     */
    static void trackUrlStart(@NonNull JSONObject baseProperties, @NonNull Uri publicUrl) {
        // add the action string to the params
        try {
            // Changes the caller's object in place.
            baseProperties.put(ANALYTICS_ACTION, ACTION_URL_START);
        } catch (JSONException e) {
            Log.w(LOGTAG, "Couldn't add property: " + ANALYTICS_ACTION + " = " + ACTION_URL_START);
        }

        // add the startup path to the params
        try {
            baseProperties.put("app_startup_full_path", publicUrl.toString());
        } catch (JSONException e) {
            Log.w(LOGTAG, "Couldn't add property: app_startup_full_path = " + publicUrl.toString());
        }

        trackEvent(EVENT_MOBILE_NATIVE_UI, baseProperties);
    }

    /**
     * Build Mixpanel properties from varargs.
     *
     * @param properties Mixpanel properties as Pair values
     * @return Mixpanel filled JSONObject
     */
    @SafeVarargs @NonNull
    private static JSONObject buildProperties(Pair<String, ?>... properties) {
        // start constructing JSON object
        final JSONObject mixpanelProps = new JSONObject();

        // fill properties
        for (Pair<String, ?> property : properties) {
            try {
                // JSONObject.put with a null value removes the key, so null properties are left
                // out.
                mixpanelProps.put(property.first, property.second);
            } catch (JSONException e) {
                Log.w(LOGTAG, "Couldn't add property: " + property.first + " = " + property.second);
            }
        }

        // event parameters
        return mixpanelProps;
    }

    /**
     * Build Mixpanel properties from map.
     *
     * @param properties Mixpanel properties as Map
     * @return Mixpanel filled JSONObject
     */
    @NonNull
    private static JSONObject buildProperties(Map<String, Object> properties) {
        // start constructing JSON object
        final JSONObject mixpanelProps = new JSONObject();

        // fill properties
        for (Map.Entry<String, ?> property : properties.entrySet()) {
            try {
                mixpanelProps.put(property.getKey(), property.getValue());
            } catch (JSONException e) {
                Log.w(LOGTAG, "Couldn't add property: " + property.getKey() + " = " + property.getValue());
            }
        }

        // event parameters
        return mixpanelProps;
    }

    /**
     * Used to POST analytics events for tracking in Mixpanel suite.
     * <p>
     * Sends all data to Mixpanel API, or to the Android log without Mixpanel.
     *
     * @param event Mixpanel event being tracked
     * @param properties Mixpanel JSONObject being sent with the event
     *
     * NOTE: All Mixpanel events tracked through this method --
     *   so they will have sessionid added if available
     */
    private static void trackEvent(@NonNull String event, @NonNull JSONObject properties) {
        try {
            // Track current session ID, taken from the cookie
            final String sessionId = CookieManager.getInstance().getCookie("learnapp.example");

            // track current session id if possible
            if (sessionId != null) {
                // Only the sessionid entry is pulled from the cookie header for the site.
                final String browserSessionId = BrApiRequest.getCookie(sessionId, KEY_COOKIE_SESSIONID);

                // save first six characters
                if (browserSessionId != null) {
                    // substring throws on ids shorter than six characters; that exception is not
                    // caught here.
                    properties.put(KEY_COOKIE_SESSIONID, browserSessionId.substring(0, 6));
                }
            }
        } catch (AndroidRuntimeException | JSONException ignored) {
        }

        // data pipeline to mixpanel
        if (mixpanelAPI != null) {
            mixpanelAPI.track(event, properties);
        } else {
            // write analytics data to log, instead of API
            try {
                Log.i(LOGTAG, event + ": " + properties.toString(LOG_INDENT));
            } catch (JSONException ignored) { }
        }
    }
}
