/*
 * Routes every analytics call of this provider into the abstract sdkTrack, so a subclass only
 * connects an analytics SDK through sdkInitialize, sdkIdentify and sdkTrack. Activation,
 * attribution, paywall and blocked-content calls each become trackAction. trackAction files them
 * all under the single event mobile_native_ui and puts the specific name in an action property.
 * trackEvent then adds a shortened session id, super properties, test assignments and UTM
 * parameters before handing the result to sdkTrack. The overridden hooks are final, and each step
 * copies the caller's Properties instead of changing them.
 */
package org.jalmeza.android.analytics;

import android.app.Application;
import android.content.Context;
import android.util.AndroidRuntimeException;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jalmeza.android.api.BrApiRequest;
import org.jalmeza.android.utils.BrUtils;

abstract class MobileNativeUiAnalyticsProvider extends AnalyticsProvider {

    /** events **/
    static final String ACTION_BLOCKED_PREMIUM_CONTENT =
            "blocked_premium_content";

    /** private constants **/
    private static final String EVENT_MOBILE_NATIVE_UI = "mobile_native_ui";
    /**
     * Sent as the action value by trackActivation: true gives app_became_active, false gives
     * app_resigned_active.
     */
    private static final String ANALYTICS_ACTIVATION = "app_became_active";
    private static final String ANALYTICS_DEACTIVATION = "app_resigned_active";
    private static final String DISPLAYED_PAYWALL = "displayed_b2_paywall";

    /** analytics constants **/
    private static final String ANALYTICS_ACTION = "action";

    @Override
    final void initialize(@NonNull final Application application) {
        sdkInitialize(application);
    }

    @Override
    final void identify(@NonNull final Context context,
                        @NonNull final String userId,
                        final boolean isNewUser) {
        // Only the user id reaches the SDK; isNewUser is dropped here.
        sdkIdentify(context, userId);
    }

    @Override
    final void trackActivation(@NonNull final Context context,
                               final boolean activated) {
        trackAction(context,
                activated ? ANALYTICS_ACTIVATION : ANALYTICS_DEACTIVATION);
    }

    @Override
    final void trackAttribution(@NonNull final Context context,
                                @NonNull final Properties properties) {
        // Attribution data is reported as an app_became_active action carrying the given
        // properties.
        trackAction(context, ANALYTICS_ACTIVATION, properties);
    }

    @Override
    final void trackPaywall(@NonNull final Context context,
                            @Nullable final String paywallType) {
        // A paywall_type property is attached only when a type is known; with null the
        // two-argument trackAction form is used instead.
        if (paywallType != null) {
            trackAction(context, DISPLAYED_PAYWALL,
                    new Properties(
                            new AnalyticsProperty("paywall_type", paywallType)));
        } else {
            trackAction(context, DISPLAYED_PAYWALL);
        }
    }

    @Override
    final void trackBlockedPremiumContent(@NonNull final Context context,
                                          @NonNull final Properties properties) {
        trackAction(context, ACTION_BLOCKED_PREMIUM_CONTENT, properties);
    }

    @Override
    final void trackAction(@NonNull final Context context,
                           @NonNull final String action,
                           @NonNull final Properties properties) {
        // Copying leaves the caller's object unchanged. If the caller already set an action key,
        // the action name overwrites it, because addProperties puts later values over earlier
        // ones.
        final Properties newProperties = new Properties(properties);
        newProperties.addProperties(
                new AnalyticsProperty(ANALYTICS_ACTION, action));
        trackEvent(context, EVENT_MOBILE_NATIVE_UI, newProperties);
    }

    @Override
    final void trackEvent(@NonNull final Context context,
                          @NonNull final String event,
                          @NonNull final Properties properties) {
        // Copy first, then merge in a fixed order where each later source replaces earlier values
        // with the same key. So caller properties lose to the session id, super properties, test
        // maps and UTM maps, and the latest UTM parameters win over the earlier UTM set.
        final Properties newProperties = new Properties(properties);
        newProperties.addProperties(
                new AnalyticsProperty("sessionid", getSessionId()));
        newProperties.addProperties(BrAnalytics.getSuperprops(context));
        newProperties.addProperties(BrAnalytics.getABTests(context));
        newProperties.addProperties(BrAnalytics.getLMNOPTests(context));
        newProperties.addProperties(BrAnalytics.getUtmParams(context));
        newProperties.addProperties(BrAnalytics.getLatestUtmParams(context));
        sdkTrack(context, event, newProperties);
    }

    /**
     * Get sessionid from CookieManager
     * @return current front-end session identity
     */
    @Nullable
    private static String getSessionId() {
        // Reads the cookies WebView holds for the app domain and pulls out the sessionid value.
        // With no cookie string or no sessionid cookie the result is null, and trackEvent stores a
        // null sessionid.
        try {
            final String cookieString
                    = CookieManager.getInstance().getCookie(BrUtils.domain());
            if (cookieString != null) {
                final String sessionId = BrApiRequest.getCookie(cookieString,
                        "sessionid");
                // Only the first six characters go out, e.g. a cookie value abcdef123 is sent as
                // abcdef.
                if (sessionId != null) { return sessionId.substring(0, 6); }
            }
        } catch (AndroidRuntimeException e) {
            // When CookieManager raises AndroidRuntimeException, the failure is reported and
            // tracking continues without a session id.
            BrAnalytics.trackException(e);
        }
        return null;
    }

    /**
     * Get debug logtag
     * @return logtag
     */
    protected abstract String getLogtag();

    /**
     * Initialize analytics sdk
     * @param application Application object
     */
    protected abstract void sdkInitialize(@NonNull final Application application);

    /**
     * Identify current user
     * @param context Context object
     * @param userId User Identity
     */
    protected abstract void sdkIdentify(@NonNull final Context context,
                                        @NonNull final String userId);

    /**
     * Track a front-end event
     * @param context Context object
     * @param event Event name
     * @param properties Event properties
     */
    protected abstract void sdkTrack(@NonNull final Context context,
                                     @NonNull final String event,
                                     @NonNull final Properties properties);
}
