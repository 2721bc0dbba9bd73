/*
 * Sends analytics to the app's own API instead of a third-party SDK. Each tracking method first
 * checks User.trackStats(). When it is true, a small request is built and started through
 * BrSimpleAsyncTask; otherwise the event is only written to the debug log. TrackPaywallRequest
 * carries no properties, WarehouseRequest carries a free-form property map to the warehouse path,
 * and TrackPurchaseRequest carries product fields to the lifetime-value path. Each builds its URL
 * with BrUrlBuilder at API version 1 and calls getEmptyResponse inside the task.
 */
package org.jalmeza.android.analytics;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.jalmeza.android.User;
import org.jalmeza.android.api.ApiDatum;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.api.VoidRequest;
import org.jalmeza.android.payment.Product;
import org.jalmeza.android.utils.BrLog;
import org.jalmeza.android.utils.BrSimpleAsyncTask;

/**
 * <p> Warehouse is analytics tracking through the Brilliant API.
 * <p> Purchases are tracked via client requests to the API.
 */
public final class WarehouseAnalyticsProvider extends AnalyticsProvider {
    
    /** debug logtag **/
    private static final String LOGTAG = "BrWarehouseAnalytics";

    /** client (AnalyticsProvider) gateway to API **/
    private static final String GATEWAY = "warehouse";

    /** events **/
    private static final String TRACK_PAYWALL = "PaywallAccess";
    /**
     * Used both as the event_name value sent to the warehouse gateway and as the prefix of the
     * debug log line.
     */
    private static final String EVENT_BLOCKED_PREMIUM_CONTENT =
        "blocked_premium_content";

    /** analytics constants **/
    private static final String WAREHOUSE_EVENT = "event_name";
    private static final String ANALYTICS_MULTIPLIER = "multiplier";

    /** for tracking purchases **/
    public static final String ANALYTICS_PRICE = "price";
    public static final String ANALYTICS_CURRENCY = "currency";
    public static final String ANALYTICS_INTERVAL = "interval";
    public static final String ANALYTICS_PROCESSOR = "processor";
    public static final String ANALYTICS_LTV = "ltv";
    public static final String ANALYTICS_ADDITIONAL = "additional";
    public static final String ANALYTICS_CLIENT = "client";
    public static final String ANALYTICS_VERSION = "version";

    public static final String ANALYTICS_LTV_EVENT = "sent_facebook_ltv";

    /** possible values for ANALYTICS_PROCESSOR **/
    public static final String PROCESSOR_GOOGLE_WALLET = "google_wallet";

    /** possible values for ANALYTICS_CLIENT **/
    public static final String CLIENT_ANDROID = "android";

    /**
     * Nothing to set up, since events go out as API requests rather than through an SDK.
     */
    @Override
    void initialize(@NonNull final Application application) { } // no-op

    @Override
    void trackPaywall(@NonNull final Context context,
                      @Nullable final String paywallType) {
        // With stats off, only the PaywallAccess tag is logged; paywallType is not sent in either
        // branch.
        if (User.getInstance(context).trackStats()) {
            TrackPaywallRequest.requestAsync();
        } else {
            BrLog.d(LOGTAG, TRACK_PAYWALL);
        }
    }

    @Override
    void trackBlockedPremiumContent(@NonNull final Context context,
                                    @NonNull final Properties properties) {
        if (User.getInstance(context).trackStats()) {
            // The copy gets event_name set to blocked_premium_content, and then both UTM sets are
            // merged on top. So a UTM key also present in the caller's properties replaces it, and
            // the latest UTM values win over the earlier set.
            final Properties newProperties = new Properties(properties);
            newProperties.addProperties(
                    new AnalyticsProperty(WAREHOUSE_EVENT,
                            EVENT_BLOCKED_PREMIUM_CONTENT));
            newProperties.addProperties(BrAnalytics.getUtmParams(context));
            newProperties.addProperties(BrAnalytics.getLatestUtmParams(context));
            // getMap passes a read-only view of the local copy, which no other code here changes
            // afterwards.
            WarehouseRequest.requestAsync(newProperties.getMap());
        } else {
            // With stats off, only the caller's properties are logged, without the event_name or
            // UTM additions.
            BrLog.d(LOGTAG, EVENT_BLOCKED_PREMIUM_CONTENT + ": "
                    + properties.toString());
        }
    }

    @Override
    void trackPurchase(@NonNull final Context context,
                       @NonNull final Product product) {
        if (User.getInstance(context).trackStats()) {
            // The Product object is handed to the task as is; its fields are read when the request
            // is built inside run.
            TrackPurchaseRequest.requestAsync(product);
        } else {
            BrLog.d(LOGTAG, "Purchase: " + product);
        }
    }

    /**
     * Track a purchase by posting product data to
     * the analytics/lifetimevalue/record_ltv_event endpoint
     */
    private static final class TrackPurchaseRequest extends VoidRequest {

        /** api constants **/
        private static final String PATH_ANALYTICS = "analytics";
        private static final String PATH_LTV = "lifetimevalue";
        private static final String PATH_RECORD = "record_ltv_event";
        private static final int API_VERSION = 1;

        /**
         * Track a Google Wallet in-app purchase
         * @param product Object containing Google Wallet sku purchase details
         */
        static void requestAsync(@NonNull final Product product) {
            // The request is constructed inside run, so the product's fields are read only when
            // the task runs.
            new BrSimpleAsyncTask() {
                @Override
                protected void run() {
                    new TrackPurchaseRequest(product).getEmptyResponse();
                }
            }.execute();
        }

        /**
         * @param product Object containing Google Wallet sku purchase details
         */
        private TrackPurchaseRequest(@NonNull final Product product) {
            // setPath ends each segment with a slash, giving
            // analytics/lifetimevalue/record_ltv_event/, which toString places in the versioned
            // API template. The body carries price, currency, interval, processor google_wallet,
            // ltv, and an additional map of client details.
            super(new BrUrlBuilder()
                            .setVersion(API_VERSION)
                            .setPath(PATH_ANALYTICS, PATH_LTV, PATH_RECORD)
                            .toString(),
                    new ApiDatum(ANALYTICS_PRICE, product.totalPrice),
                    new ApiDatum(ANALYTICS_CURRENCY, product.currency),
                    new ApiDatum(ANALYTICS_INTERVAL, product.interval),
                    new ApiDatum(ANALYTICS_PROCESSOR, PROCESSOR_GOOGLE_WALLET),
                    new ApiDatum(ANALYTICS_LTV, product.ltv),
                    new ApiDatum(ANALYTICS_ADDITIONAL, getClientInfo()));
        }

        /**
         * Get client info for analytics
         * @return Map of client version and information
         */
        private static Map<String, String> getClientInfo() {
            // Produces the map {client=android, version=4.2.0}; a fresh HashMap is made on each
            // call.
            final Map<String, String> info = new HashMap<>();
            info.put(ANALYTICS_CLIENT, CLIENT_ANDROID);
            info.put(ANALYTICS_VERSION, "4.2.0");
            return info;
        }
    }

    /**
     * Track generic Brilliant event at Warehouse gateway.
     */
    private static final class WarehouseRequest extends VoidRequest {

        /** api constants **/
        private static final String API_PATH = GATEWAY;
        private static final int API_VERSION = 1;

        /**
         * Track generic Brilliant event at Warehouse gateway.
         */
        static void requestAsync(final Map<String, Object> properties) {
            new BrSimpleAsyncTask() {
                @Override
                protected void run() {
                    new WarehouseRequest(properties).getEmptyResponse();
                }
            }.execute();
        }

        /**
         * Track generic Brilliant event at Warehouse gateway.
         * @param properties map of event properties
         */
        private WarehouseRequest(final Map<String, Object> properties) {
            // The URL path is warehouse/ at version 1, and the caller's map is passed straight
            // through as the request data.
            super(new BrUrlBuilder()
                            .setVersion(API_VERSION)
                            .setPath(API_PATH)
                            .toString(),
                    properties);
        }
    }

    /**
     * Reports a paywall view with no request data, only a URL whose path is track-paywall-access/.
     */
    private static final class TrackPaywallRequest extends VoidRequest {

        /** api constants **/
        private static final String API_PATH = "track-paywall-access";
        private static final int API_VERSION = 1;

        static void requestAsync() {
            new BrSimpleAsyncTask() {
                @Override
                protected void run() {
                    new TrackPaywallRequest().getEmptyResponse();
                }
            }.execute();
        }

        private TrackPaywallRequest() {
            super(new BrUrlBuilder()
                    .setVersion(API_VERSION)
                    .setPath(API_PATH)
                    .toString());
        }
    }
}
