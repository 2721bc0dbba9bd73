package org.jalmeza.android.analytics;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jalmeza.android.BrApplication;
import org.jalmeza.android.User;
import org.jalmeza.android.api.ApiException;
import org.jalmeza.android.api.ApiRequest;
import org.jalmeza.android.api.ApiResponse;

/**
 * Corazon API wrapper.
 * <p>
 * Should be used by the Analytics class
 * only to send analytics events to the API.
 *
 * @see org.jalmeza.android.analytics.BrAnalytics;
 */
public final class BrCorazon {
    /*
     * Class TAG log name
     */
    private static final String LOGTAG = "BrCorazonAnalytics";

    /*
     * Name of analytics gateway
     */
    private static final String GATEWAY = "corazon";

    /*
     * Corazon events
     */
    // App activation and account registration
    final static String EVENT_ACTIVATE        = "activate_app";
    final static String EVENT_REGISTER        = "complete_registration";

    // Views of paywalls and content, problem attempts
    final static String EVENT_VIEW_PAYWALL    = "view_paywall";
    final static String EVENT_VIEW_CONTENT    = "view_content";
    final static String EVENT_ATTEMPT_PROBLEM = "attempt_problem";

    // Purchase-related events
    final static String EVENT_START_PURCHASE    = "start_purchase";
    final static String EVENT_COMPLETE_PURCHASE = "complete_purchase";

    // Attributing campaigns
    final static String EVENT_ATTRIBUTION = "process_attribution";

    // Tutorial complete
    final static String EVENT_NUX = "complete_tutorial";

    /**
     * Used to POST analytics events for tracking in Corazon suite.
     * <p>
     * If tracking enabled (by User), sent in AsyncTask,
     * otherwise written to the Android log.
     *
     * Sends all data to Corazon data collection API.
     *
     * @see BrCorazon.Event
     * @see User#trackStats()
     *
     * @param context is the activity or application context.
     * @param event Corazon Event being tracked
     * @param params Corazon EventParameters being sent with the event
     */
    static void trackEvent(@NonNull Context context, @NonNull String event, @NonNull EventParameters params) {
        final String account = "YOUR_CORAZON_CLIENT_KEY";
        final String endpoint = "https://data.czndata.com/v1/mobile/event/";
        // The event is built on the caller's thread, so its id, device fields and JSON are fixed
        // before any network work.
        final Event data = new Event(account, event, params);

        // Without tracking consent nothing is sent; the full JSON payload is logged instead.
        if (User.getInstance(context).trackStats()) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // Runs off the main thread; the response and any failure are dropped, so
                    // events are fire-and-forget.
                    new CorazonRequest(endpoint, data).getResponse();
                    return null;
                }
            }.execute();
        } else {
            // write analytics data to log, instead of API
            Log.i(LOGTAG, data.toString());
        }
    }

    // Request that posts an Event to the Corazon API
    private static final class CorazonRequest extends ApiRequest {
        public CorazonRequest(@NonNull String endPoint, @NonNull Event event) {
            // The body is the Gson JSON of the event.
            super(endPoint, event.toString());
        }

        /**
         * Send the request; the response content is ignored
         *
         * @return ApiResponse empty ApiResponse
         */
        @Override
        @NonNull
        public ApiResponse getResponse() {
            Closeable stream = null;
            try {
                // The stream is opened only to send the request; its content is never read.
                stream = getResponseStream();
            } catch (ApiException e) {
                // failures are ignored
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        // failures are ignored
                    }
                }
            }

            // An empty anonymous response meets the NonNull contract without holding any data.
            return new ApiResponse() {};
        }
    }

    /**
     * Final Corazon Event popo.
     */
    private final static class Event {
        // Keys for Gson
        private final static String ACCOUNT_ID  = "account_identifier";
        private final static String TRACKING_ID = "tracking_id";
        private final static String EVENT_ID = "event_id";
        private final static String MODEL = "device_model";
        private final static String MANUFACTURER = "device_manufacturer";

        @SerializedName(ACCOUNT_ID)
        private final String accountId;

        @SerializedName(EVENT_ID)
        private final String eventId;

        @SerializedName("event_type")
        private final String eventType;

        @SerializedName("event_parameters")
        private final EventParameters eventParams;

        @SerializedName(MANUFACTURER)
        private final String deviceManufacturer;

        @SerializedName(MODEL)
        private final String deviceModel;

        @SerializedName(TRACKING_ID)
        private final String trackingId;

        /**
         * Constructs a basic Event for Corazon
         */
        public Event(@NonNull String account, @NonNull String type, @NonNull EventParameters params) {
            // A random UUID per event, so two identical events still have different ids.
            eventId = UUID.randomUUID().toString();
            deviceManufacturer = Build.MANUFACTURER;
            deviceModel = Build.MODEL;
            accountId = account;
            // Taken at build time, so the install identity must be set before any event is
            // created.
            trackingId = BrApplication.INSTALL_IDENTITY;
            eventType = type;
            eventParams = params;
        }

        @Override
        public String toString() {
            // Gson skips null fields by default, so unset parameters such as product or content
            // are left out of the JSON.
            return new Gson().toJson(this);
        }
    }

    /**
     * Corazon event parameter popo.
     */
    static final class EventParameters {
        // Keys for Gson
        private final static String REGISTRATION_METHOD = "registration_method";
        private final static String PAYWALL_SOURCE      = "paywall_source";
        private final static String ACCOUNT     = "account";
        private final static String ATTRIBUTION = "attribution";
        private final static String PRODUCT = "product";
        private final static String CONTENT = "content";

        @SerializedName(ACCOUNT)
        private Account account;

        @SerializedName(ATTRIBUTION)
        private Map<String, String> attribution;

        @SerializedName(PRODUCT)
        private Product product;

        @SerializedName(CONTENT)
        private Content content;

        @SerializedName(REGISTRATION_METHOD)
        private String registrationMethod;

        @SerializedName(PAYWALL_SOURCE)
        private String paywallSource;

        /**
         * Construct a basic EventParameter for an Event
         *
         * @param user active User
         */
        public EventParameters(@NonNull User user) {
            // Anonymous users get no account block, and the field is omitted from the payload.
            if (user.isLoggedIn()) {
                account = new Account(user.getIdentity(), user.getAccountCreatedDate());
            }
        }

        /**
         * @param user active User
         * @param attributions List of attributions Pairs (name, value) with which to call
         */
        public EventParameters(@NonNull User user, @NonNull List<Pair<String, String>> attributions) {
            this(user);

            // transform the list of pairs into a map of String --> String
            attribution = new HashMap<>();

            // A repeated name keeps the last value, since later puts overwrite earlier ones.
            for (final Pair<String, String> attr : attributions) {
                attribution.put(attr.first, attr.second);
            }
        }

        /**
         * Construct a content viewed EventParameter for an Event
         *
         * @param content event payload
         */
        public EventParameters(@NonNull User user, @NonNull Content content) {
            this(user);
            this.content = content;
        }

        /**
         * Construct a product EventParameter for an Event
         *
         * @param product event payload
         */
        public EventParameters(@NonNull User user, @NonNull Product product) {
            this(user);
            this.product = product;
        }

        /**
         * Setters return this so calls can be chained after a constructor.
         */
        public EventParameters setRegistrationMethod(@NonNull String registrationMethod) {
            this.registrationMethod = registrationMethod;
            return this;
        }

        /**
         * A null source clears the field, and it is then left out of the JSON.
         */
        public EventParameters setPaywallSource(String paywallSource) {
            this.paywallSource = paywallSource;
            return this;
        }
    }

    /**
     * Final account popo.
     */
    private final static class Account {
        // Keys for Gson
        private final static String USER_ID = "user_id";
        private final static String ACCOUNT_CREATED = "account_created";

        @SerializedName(USER_ID)
        private final String userId;

        @SerializedName(ACCOUNT_CREATED)
        private final String accountCreated;

        /**
         * Constructs a basic Account for a Corazon Event parameters
         *
         * @param id User's identity
         * @param created account created date
         */
        public Account(@NonNull String id, @NonNull String created) {
            userId = id;
            accountCreated = created;
        }
    }

    /**
     * Content payload for Corazon events.
     */
    static final class Content {
        // Keys for Gson
        private final static String TYPE    = "type";
        private final static String ID      = "id";
        private final static String CONTEXT = "context";

        @SerializedName(TYPE)
        private final String type;

        /**
         * Serialized as "id" although the field holds the slug.
         */
        @SerializedName(ID)
        private final String slug;

        /**
         * Serialized as "context"; may be null and is then omitted.
         */
        @SerializedName(CONTEXT)
        private final String topic;

        /**
         * Constructs a basic Content for a Corazon Event parameters
         *
         * @param type String representation of content type
         * @param slug String of object's slug value
         * @param topic String of slug's topic, may be null
         */
        public Content(@NonNull String type, @NonNull String slug, @Nullable String topic) {
            this.type = type;
            this.slug = slug;
            this.topic = topic;
        }
    }

    /**
     * Used for Corazon events that include
     * payment information.
     */
    static final class Product {
        // Keys for Gson
        private final static String TYPE = "type";
        private final static String INTERVAL = "interval";
        private final static String VALUE = "value";
        private final static String LTV = "lifetime_value";
        private final static String CURRENCY = "currency";

        @SerializedName(TYPE)
        private final String type;

        @SerializedName(INTERVAL)
        private final String interval;

        @SerializedName(VALUE)
        private final double value;

        @SerializedName(LTV)
        private final double ltv;

        @SerializedName(CURRENCY)
        private final String currency;

        /**
         * Constructs a basic Product for a Corazon Event parameters
         *
         * @param type String representation of product type
         * @param interval String of purchase interval
         * @param value String of product value
         * @param ltv String of product's lifetime value estimate
         * @param currency String of product value's currency unit
         */
        public Product(@NonNull String type, @NonNull String interval, @NonNull String value, @NonNull String ltv, @NonNull String currency) {
            this.type = type;
            this.interval = interval;
            // Double.valueOf throws NumberFormatException on text that is not a number, so value
            // and ltv must be numeric strings.
            this.value = Double.valueOf(value);
            this.ltv = Double.valueOf(ltv);
            this.currency = currency;
        }
    }
}
