/*
 * Builds event records for the app's own analytics pipeline and hands them to AnalyticsService as
 * JSON strings. sdkInitialize must run before identify or track, because it builds the single
 * static AnalyticsContext that every Payload dereferences. Each identify or track call wraps that
 * shared context in a new Payload. Building the Payload refreshes the context's advertising id and
 * user id. Gson then serializes the whole object tree under the SerializedName keys. Device and
 * anonymous ids are resolved once, when the context is built. A failure while gathering a device
 * fact is reported through BrAnalytics and leaves that field null, false or zero.
 */
package org.jalmeza.android.analytics;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.jalmeza.android.R;
import org.jalmeza.android.utils.BrUtils;

public final class BrilliantAnalyticsProvider extends MobileNativeUiAnalyticsProvider {
    private static final Gson GSON = BrUtils.getGson();

    /**
     * Shared by every payload and mutated by each Payload constructor, so each serialized payload
     * carries the advertising id and user id set while it was built; null until sdkInitialize
     * runs.
     */
    @Nullable private static Payload.AnalyticsContext analyticsContext = null;

    @Override protected void sdkInitialize(@NonNull Application application) {
        AnalyticsService.dispatchUpload(application);
        analyticsContext = new Payload.AnalyticsContext(application);
    }
    @Override protected void sdkIdentify(@NonNull Context context, @NonNull String identifer) {
        // The identify constructor writes identifier into the shared traits, so both the payload's
        // context and its top-level fields carry it.
        Payload payload = new Payload(analyticsContext, identifer);
        AnalyticsService.dispatchEnqueue(context, GSON.toJson(payload));
    }
    @Override protected void sdkTrack(@NonNull Context context, @NonNull String event,
            @NonNull Properties properties) {
        // properties is flattened to its map here; the traits field stays unset for track events.
        Payload payload = new Payload(analyticsContext, event, properties);
        AnalyticsService.dispatchEnqueue(context, GSON.toJson(payload));
    }
    @Override protected String getLogtag() { return "BrilliantMNUiAnalytics"; }

    private static final String PREF_ANONYMOUS_ID = "org.jalmeza.android.Analytics.AnonymousId";

    /**
     * Tries the secure ANDROID_ID setting, then Build.SERIAL, then the install identity from
     * BrAnalytics. The first two are used only when non-empty.
     */
    @SuppressLint("HardwareIds") private static String getDeviceId(@NonNull Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        // Skip known placeholder ids that are shared by many devices.
        if (androidId != null && !androidId.isEmpty() && !"9774d56d682e549c".equals(androidId)
                && !"000000000000000".equals(androidId) && !"unknown".equals(androidId)) {
            return androidId;
        }
        if (Build.SERIAL != null && !Build.SERIAL.isEmpty()) {
            return Build.SERIAL;
        }
        return BrAnalytics.getInstallIdentity();
    }
    /**
     * Generates a random UUID on the first call and stores it in the default shared preferences.
     * Later calls return the stored value, so the id stays the same until app data is cleared.
     * apply() writes asynchronously.
     */
    private static String getAnonymousId(@NonNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String anonymousId = prefs.getString(PREF_ANONYMOUS_ID, null);
        if (anonymousId == null) {
            anonymousId = UUID.randomUUID().toString();
            prefs.edit().putString(PREF_ANONYMOUS_ID, anonymousId).apply();
        }
        return anonymousId;
    }

    private static final class Payload {
        /**
         * SOURCE retention: the annotation only marks which string constants the type field may
         * hold and is gone after compilation.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface Type {
            String TRACK = "track";
            String IDENTIFY = "identify";
        }

        @SerializedName(value="type") @Type
                     private              String      type;
        @SerializedName(value="context")  private final AnalyticsContext context;
        @SerializedName(value="channel")  private final String           channel;
        @SerializedName(value="messageId")private final String           messageId;
        @SerializedName(value="timestamp")private final String           timestamp;

        @SerializedName(value="userId")     private       String               userId;
        @SerializedName(value="anonymousId")private final String               anonymousId;

        @SerializedName(value="integrations") private Map<String, Object>      integrations;
        @SerializedName(value="event")        private String                   event;
        @SerializedName(value="properties")   private Map<String, Object>      properties;
        /**
         * Set only by the identify constructor, and then it is the same Traits object that is
         * nested in context.
         */
        @SerializedName(value="traits")       private AnalyticsContext.Traits  traits;

        /**
         * Setup shared by both payload kinds. It refreshes advertisingId and userId on the shared
         * context first, then copies the anonymous id and user id so the top-level fields match
         * context.traits at this moment. messageId is a fresh random UUID per payload, and
         * timestamp is an ISO 8601 string from BrUtils.
         */
        private Payload(@NonNull AnalyticsContext analyticsContext) {
            context = analyticsContext;
            channel = "mobile";
            context.device.setAdvertisingId();
            context.traits.setUserId();
            messageId = UUID.randomUUID().toString();
            timestamp = BrUtils.iso8601Date();
            anonymousId = context.traits.anonymousId;
            userId = context.traits.userId;
        }
        /**
         * The shared setup first sets userId from BrAnalytics.getUserIdentity(). This constructor
         * then replaces it with identifier, both at the top level and in the shared traits.
         */
        Payload(@NonNull AnalyticsContext analyticsContext, @NonNull String identifier) {
            this(analyticsContext);
            type = Type.IDENTIFY;
            context.traits.setUserId(identifier);
            userId = identifier;
            traits = context.traits;
        }
        Payload(@NonNull AnalyticsContext analyticsContext, @NonNull String event,
                @NonNull Properties properties) {
            this(analyticsContext);
            type = Type.TRACK;
            this.event = event;
            this.properties = properties.getMap();
        }

        static final class AnalyticsContext {
            @SerializedName(value="library") private final Library      library  = new Library();
            @SerializedName(value="os")      private final Os           os       = new Os();
            @SerializedName(value="app")     private final App          app;
            @SerializedName(value="device")  private final Device       device;
            @SerializedName(value="network") private final Network      network;
            @SerializedName(value="screen")  private final Screen       screen;
            @SerializedName(value="traits")  private final Traits       traits;
            @SerializedName(value="locale")  private final String       locale;
            @SerializedName(value="userAgent") private final  String    userAgent;
            @SerializedName(value="timezone")  private final String     timezone;

            AnalyticsContext(@NonNull Context context) {
                app = new App(context);
                device = new Device(context);
                network = new Network(context);
                screen = new Screen(context);
                traits = new Traits(context);
                // Joins language and country with a dash, so "en" and "US" give "en-US"; a locale
                // with no country gives "en-".
                locale = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
                // The http.agent system property; System.getProperty returns null when it is not
                // set.
                userAgent = System.getProperty("http.agent");
                timezone = TimeZone.getDefault().getID();
            }

            static final class Traits {
                @SerializedName(value="anonymousId") private final String anonymousId;
                @SerializedName(value="userId")      private       String userId;

                /**
                 * Any failure reading or writing the stored id is reported and leaves anonymousId
                 * null, so building the context still succeeds.
                 */
                Traits(@NonNull Context context) {
                    String anonymousId;
                    try {
                        anonymousId = getAnonymousId(context);
                    } catch (Exception e) { BrAnalytics.trackException(e); anonymousId = null;
                    }
                    this.anonymousId = anonymousId;
                }
                /**
                 * Called for every payload, so a track payload built after identify replaces the
                 * identifier with whatever BrAnalytics.getUserIdentity() returns.
                 */
                void setUserId() {
                    userId = BrAnalytics.getUserIdentity();
                }
                void setUserId(@NonNull String identifier) { userId = identifier; }
            }

            static final class Device {
                @SerializedName(value="type")       private final String type;
                @SerializedName(value="manufacturer")private final String manufacturer;
                @SerializedName(value="model")      private final String model;
                @SerializedName(value="name")       private final String name;
                @SerializedName(value="id")         private final String id;
                @SerializedName(value="advertisingId") @Nullable private String advertisingId;
                @SerializedName(value="adTrackingEnabled") private boolean adTrackingEnabled;

                Device(@NonNull Context context) {
                    type = "android";
                    manufacturer = Build.MANUFACTURER;
                    model = Build.MODEL;
                    name = Build.DEVICE;
                    String id;
                    try {
                        // A failure here is reported and leaves id null, so building the context
                        // still succeeds.
                        id = getDeviceId(context);
                    } catch (Exception e) { BrAnalytics.trackException(e); id = null; }
                    this.id = id;
                }
                /**
                 * Re-read for every payload. adTrackingEnabled is true exactly when BrAnalytics
                 * returns a non-null advertising id.
                 */
                void setAdvertisingId() {
                    advertisingId = BrAnalytics.getAdvertisingId();
                    adTrackingEnabled = advertisingId != null;
                }
            }

            static final class App {
                @SerializedName(value="namespace") private final String namespace;
                @SerializedName(value="version")   private final String version;
                @SerializedName(value="build")     private final int    build;
                @SerializedName(value="name")      private final String name;

                /**
                 * version, build and namespace are fixed literals. Only the app name comes from
                 * resources, and it is null if the lookup throws.
                 */
                App(@NonNull Context context) {
                    version = "4.2.0";
                    build = 338;
                    namespace = "org.jalmeza.android";
                    String name;
                    try {
                        name = context.getString(R.string.app_name);
                    } catch (final Exception e) { BrAnalytics.trackException(e); name = null; }
                    this.name = name;
                }
            }

            static final class Library {
                @SerializedName(value="name")     private final String name;
                @SerializedName(value="version")  private final String version;

                Library() {
                    name = "analytics-android";
                    version = "4.2.0";
                }
            }

            static final class Network {
                @SerializedName(value="wifi")      private final boolean wifi;
                @SerializedName(value="cellular")  private final boolean cellular;
                @SerializedName(value="bluetooth") private final boolean bluetooth;
                @SerializedName(value="carrier")   private final String  carrier;

                Network(@NonNull Context context) {
                    // Each flag starts false and keeps that value if an exception comes before it
                    // is assigned. The checks run cellular, then wifi, then bluetooth, so an
                    // exception on the first leaves all three false.
                    boolean wifi, cellular; wifi = cellular = false;
                    boolean bluetooth;      bluetooth       = false;
                    try {
                        ConnectivityManager connectivityManager = (ConnectivityManager)
                                context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        // getNetworkInfo returns null when the device has no network of that type,
                        // which counts here as not connected.
                        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        cellular = info != null && info.isConnected();
                        info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        wifi = info != null && info.isConnected();
                        info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);
                        bluetooth = info != null && info.isConnected();
                    } catch (final Exception e) { BrAnalytics.trackException(e);
                    }
                    this.wifi = wifi;
                    this.cellular = cellular;
                    this.bluetooth = bluetooth;
                    String carrier;
                    try {
                        // Read in its own try block, so a connectivity failure does not prevent
                        // it; a failure here leaves carrier null.
                        carrier = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE))
                            .getNetworkOperatorName();
                    } catch (final Exception e) { BrAnalytics.trackException(e); carrier = null;
                    }
                    this.carrier = carrier;
                }
            }

            static final class Os {
                @SerializedName(value="name")    private final String name;
                @SerializedName(value="version") private final String version;

                Os() {
                    name = "Android";
                    version = Build.VERSION.RELEASE;
                }
            }


            static final class Screen {
                @SerializedName(value="height")  private final int   height;
                @SerializedName(value="width")   private final int   width;
                @SerializedName(value="density") private final float density;

                Screen(@NonNull Context context) {
                    // All three values stay 0 if the display lookup throws, so a zero width or
                    // height in the output means the metrics were not read.
                    float density; density = 0;
                    int height; height = 0;
                    int width; width = 0;
                    try {
                        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        display.getMetrics(displayMetrics);
                        // density is the display scale factor; height and width are in pixels.
                        density = displayMetrics.density;
                        height = displayMetrics.heightPixels;
                        width = displayMetrics.widthPixels;
                    } catch (final Exception e) { BrAnalytics.trackException(e);

                    }
                    this.density = density;
                    this.height = height;
                    this.width = width;
                }
            }
        }
    }
}
