package org.jalmeza.android.analytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.jalmeza.android.User;
import org.jalmeza.android.nav.Nav;
import org.jalmeza.android.payment.Product;
import org.jalmeza.android.utils.BrAsyncTask;
import org.jalmeza.android.utils.BrUtils;

// @formatter:off
/**
 <p>The code in <code>BrAnalytics</code> runs mobile analytics from many sources.
 Below is a table of the fields contained in mobile events:</p>
 <table>
 <caption>Abridged Brilliant Event Fields</caption>
 <thead>
 <tr><th>Source</th><th>Field Name</th><th>Description</th></tr>
 </thead>
 <tbody>

 <tr><td>Superprop</td><td><code>identity</code></td><td>User id number.</td></tr>
 <tr><td>Superprop</td><td><code>b-client-install-identity</code></td><td>UUID generated on each app install.</td></tr>
 <tr><td>Superprop</td><td><code>is_offline</code></td><td>Whether the app is in offline mode.</td></tr>
 <tr><td>Superprop</td><td><code>is_android</code></td><td>Filter event sources to the Android app.</td></tr>
 <tr><td>Superprop</td><td><code>client</code></td><td>The client name, <code>android-native</code>.</td></tr>
 <tr><td>Superprop</td><td><code>rooted</code></td><td>True only if the device looks rooted.</td></tr>
 <tr><td>Superprop</td><td><code>location_analytics_locale</code></td><td>The device locale's country code.</td></tr>
 <tr><td>Superprop</td><td><code>location_analytics_network</code></td><td>The network's country code ({@link android.telephony.TelephonyManager#getNetworkCountryIso() TelephonyManager.getNetworkCountryIso()}).</td></tr>
 <tr><td>Superprop</td><td><code>location_analytics_sim</code></td> <td>The SIM's country code ({@link android.telephony.TelephonyManager#getSimCountryIso() TelephonyManager.getSimCountryIso()}).</td></tr>
 <tr><td>Superprop</td><td><code>account_type</code></td><td>One of <code>anonymous</code>, <code>no_track_stats</code> or <code>student</code>.</td></tr>

 <tr><td>Attribution</td><td><code>utm_*</code></td><td>Any <code>utm_</code> values passed through links or bundles get attached to the event.</td></tr>

 <tr><td>Action</td><td><code>nav_title</code></td><td>The navigation title.</td></tr>
 <tr><td>Action</td><td><code>from</code></td><td>{@link #KEY_NAV_ORIGIN}.</td></tr>
 <tr><td>Action</td><td><code>target</code></td><td>{@link #KEY_NAV_TARGET}.</td></tr>

 </tbody>
 </table>
 */
// @formatter:on
@SuppressWarnings({"WeakerAccess", "unused"})
public final class BrAnalytics {

    public static final String GATEWAY = "brilliant";

    private static final String CLIENT = "android-native";
    private static final String LOGTAG = "BrilliantAnalytics";
    // Every public tracking call fans out to these providers in list order, so the order here is
    // the order each provider sees an event.
    private static final List<AnalyticsProvider> providers = new ArrayList<>();
    private static final String PREF_TESTS = "org.jalmeza.android.BrSegment.";

    // Event names
    private static final String ACTION_CLICKED_LIST_ITEM = "clicked_list_item";

    // Keys
    private static final String KEY_ACCOUNT_TYPE = "account_type";
    private static final String KEY_CLIENT = "client";
    static final String KEY_COOKIE_SESSIONID = "sessionid";
    private static final String KEY_IDENTITY = "identity";
    public static final String KEY_INSTALL_IDENTITY = "b-client-install-identity";
    private static final String KEY_IS_ANDROID = "is_android";
    private static final String KEY_LOCATION_LOCALE = "location_analytics_locale";
    private static final String KEY_LOCATION_NETWORK = "location_analytics_network";
    private static final String KEY_LOCATION_SIM = "location_analytics_sim";
    public static final String KEY_NAV_ORIGIN = "from";
    public static final String KEY_NAV_TARGET = "target";
    private static final String KEY_NAV_TITLE = "nav_title";
    private static final String KEY_OFFLINE = "is_offline";
    private static final String KEY_ROOTED = "rooted";
    static final String KEY_SOURCE_ATTEMPT_ID = "source_attempt_id";
    static final String KEY_SOURCE_CHAPTER_SLUG = "source_chapter_slug";
    static final String KEY_TARGET_OBJECT_REFERRER = "target_object_referrer";
    static final String KEY_TARGET_OBJECT_SLUG = "target_object_slug";
    static final String KEY_TARGET_OBJECT_TYPE = "target_object_type";
    public static final String KEY_URL_STARTUP_FULL_PATH = "app_startup_full_path";

    static {
        providers.add(new CrashlyticsAnalyticsProvider());
        providers.add(new BrilliantAnalyticsProvider());
        providers.add(new WarehouseAnalyticsProvider());
        providers.add(new AmplitudeAnalyticsProvider());
        providers.add(new FacebookAnalyticsProvider());
        providers.add(new FirebaseAnalyticsProvider());
        providers.add(new BranchAnalyticsProvider());

        // Crashlytics has to stay first in the list so it is initialized before the others and can
        // record any failure they raise during setup. Reordering the adds above throws this
        // exception when the class loads.
        if (!(providers.get(0) instanceof CrashlyticsAnalyticsProvider)) {
            throw new IllegalStateException("Crashlytics must be initialized first.");
        }
    }

    private static String ADVERTISING_ID;
    private static int ACTIVE_ACTIVITIES;
    // Starts empty and stays empty when neither the network nor the SIM reports a country, so
    // callers must handle "" rather than null.
    private static String LOCATION = "";
    private static String INSTALL_IDENTITY;
    private static String USER_IDENTITY;
    // These keys share the PREF_TESTS prefix with the test maps, so a TestPrefix value must never
    // equal "UtmParams", "UtmParamsLatest" or "Superprops". Otherwise its map would overwrite one
    // of these in preferences.
    private static final String PREF_UTM_PARAMS = PREF_TESTS + "UtmParams";
    private static final String PREF_DEFAULT_MAP = "{}";
    private static final String PREF_SUPERPROPS = PREF_TESTS + "Superprops";
    private static final String PREF_UTM_LATEST = PREF_TESTS + "UtmParamsLatest";
    private static final String PREF_INSTALL_ID = "org.jalmeza.android.InstallIdentity";
    private static final String PREF_ADVERTISING_ID = "org.jalmeza.android.AdvertisingId";
    // Loaded lazily from preferences on first use and then kept as the in-memory copy. Later
    // writes update this map and re-serialize the whole map back to preferences.
    private static Map<String, String> utmParams;
    private static Map<String, String> latestUtmParams;
    private static Map<String, Object> superprops;
    private static Map<String, Boolean> abTests;
    private static Map<String, Integer> lmnopTests;

    private BrAnalytics() {
    }

    /**
     * <p>Returns the current location code ({@link #LOCATION}).</p>
     *
     * @return The current location code, or an empty string.
     */
    public static String getLocation() {
        return LOCATION;
    }

    /**
     * <p>Returns the client's install identity, a UUID that changes when the user reinstalls
     * the app.</p>
     *
     * @return The install identity. If {@link #initialize(Application)} was not called, returns
     * null.
     */
    @NonNull
    public static String getInstallIdentity() {
        // Despite the @NonNull annotation, this is null until initialize has run.
        return INSTALL_IDENTITY;
    }

    /**
     * <p>Returns the user's identity, a numeric id after a sign up.</p>
     * <p>Does not differentiate between null and anonymous users.</p>
     *
     * @return The user identity. If {@link #initialize(Application)} was not called, returns null.
     */
    @NonNull
    public static String getUserIdentity() {
        // Despite the @NonNull annotation, this can be null before initialize, and it is whatever
        // User.getIdentity returned until identify replaces it.
        return USER_IDENTITY;
    }

    /**
     * <p>Sets up the identities, the location and device superprops, and the providers.
     * Must be called before any calls to any of the other methods defined in this class.</p>
     *
     * @param context A context to access preferences through.
     */
    public static void initialize(@NonNull final Application context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Get or create the install identity.
        INSTALL_IDENTITY = prefs.getString(PREF_INSTALL_ID, null);
        // The UUID is created only once and then persisted, so it stays stable across launches and
        // changes only when the stored preferences are cleared, for example by a reinstall.
        if (INSTALL_IDENTITY == null) {
            INSTALL_IDENTITY = UUID.randomUUID().toString();
            prefs.edit().putString(PREF_INSTALL_ID, INSTALL_IDENTITY).apply();
        }

        // Get the user's identity.
        User user = User.getInstance(context);
        USER_IDENTITY = user.getIdentity();

        // Get the advertising ID and refresh it.
        ADVERTISING_ID = prefs.getString(PREF_ADVERTISING_ID, null);
        // The cached value from the last run is served right away. The task replaces it
        // asynchronously, so getAdvertisingId may return the previous run's ID, or null, for a
        // short time after startup.
        new GetAdvertisingIdTask(context).execute();

        // Get, compute, and save the location fields.
        String networkCountryIso = "";
        String simCountryIso = "";
        // Country lookups are best effort. Any failure, such as a missing telephony service on a
        // device without a radio, leaves the value empty instead of stopping initialization.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            networkCountryIso = telephonyManager.getNetworkCountryIso();
            simCountryIso = telephonyManager.getSimCountryIso();
        } catch (Exception e) { }

        String localeCountryIso = "";
        try {
            Configuration configuration = context.getResources().getConfiguration();
            // From API 24 (N) the configuration exposes a locale list and the first entry is the
            // primary one. Older versions only have the single deprecated locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                localeCountryIso = configuration.getLocales().get(0).getCountry();
            else
                localeCountryIso = configuration.locale.getCountry();
        } catch (Exception e) { }

        // The lookups may return null or lowercase codes, so all three are normalized to "" or
        // upper case. For example, "us" becomes "US", and a null SIM code becomes "".
        networkCountryIso = networkCountryIso != null ? networkCountryIso.toUpperCase(Locale.US) : "";
        simCountryIso = simCountryIso != null ? simCountryIso.toUpperCase(Locale.US) : "";
        localeCountryIso = localeCountryIso != null ? localeCountryIso.toUpperCase(Locale.US) : "";
        // The network country is preferred over the SIM country, and the locale country is never
        // used for LOCATION. A roaming device therefore reports where it is, not where its SIM was
        // issued.
        if (!networkCountryIso.isEmpty())
            LOCATION = networkCountryIso;
        else if (!simCountryIso.isEmpty())
            LOCATION = simCountryIso;

        // Set all the super properties.
        registerSuperprops(context,
                new AnalyticsProperty(KEY_LOCATION_NETWORK, networkCountryIso),
                new AnalyticsProperty(KEY_LOCATION_SIM, simCountryIso),
                new AnalyticsProperty(KEY_LOCATION_LOCALE, localeCountryIso),
                new AnalyticsProperty(KEY_IS_ANDROID, true),
                new AnalyticsProperty(KEY_CLIENT, CLIENT),
                new AnalyticsProperty(KEY_OFFLINE, false),
                new AnalyticsProperty(KEY_ROOTED, isRooted()),
                new AnalyticsProperty(KEY_INSTALL_IDENTITY, INSTALL_IDENTITY));

        // Initialize the individual providers.
        for (AnalyticsProvider provider : providers)
            provider.initialize(context);
    }

    /**
     * <p>Notifies every provider of the client's activation.</p>
     *
     * @param context A context to access preferences through.
     */
    public static synchronized void activate(@NonNull final Context context) {
        // The post-increment compares the count before adding one, so providers hear about
        // activation only on the transition from zero to one active activity. For example, a
        // second activity starting while the first is visible sends nothing.
        if (ACTIVE_ACTIVITIES++ == 0) {
            for (AnalyticsProvider provider : providers)
                provider.trackActivation(context, true);
        }
    }

    /**
     * <p>Notifies every provider of the client's deactivation.</p>
     *
     * @param context A context to access preferences through.
     */
    public static synchronized void deactivate(@NonNull final Context context) {
        // The pre-decrement compares the count after subtracting one, so deactivation is sent only
        // when the last active activity goes away. Calls must be paired with activate, or the
        // count drifts and the events stop firing.
        if (--ACTIVE_ACTIVITIES == 0) {
            for (AnalyticsProvider provider : providers)
                provider.trackActivation(context, false);
        }
    }

    /**
     * <p>Identifies the user with a unique identity and registers the identity and account type
     * as superprops.</p>
     *
     * @param context          A context to access preferences through.
     * @param identity         The identity to pass to the analytics providers.
     * @param hasRegistered    Whether or not the user has registered.
     * @param isHonorVerified  Whether the account type is <code>student</code> rather than
     *                         <code>no_track_stats</code>.
     */
    public static void identify(@NonNull final Context context, @NonNull String identity, boolean hasRegistered,
                                boolean isHonorVerified) {
        // The honor-verified flag only matters for registered users. An unregistered user is
        // always "anonymous" whatever isHonorVerified is.
        String accountType = hasRegistered
                ? (isHonorVerified ? Account.STUDENT : Account.NTS)
                : Account.ANONYMOUS;

        // Store the identity and account type as superprops.
        registerSuperprops(context,
                new AnalyticsProperty(KEY_IDENTITY, identity),
                new AnalyticsProperty(KEY_ACCOUNT_TYPE, accountType));
        // The superprops are stored before USER_IDENTITY and the providers are updated, so any
        // event a provider sends during identify already carries the new identity and account
        // type.
        USER_IDENTITY = identity;

        // Send the identity to the analytics providers.
        for (AnalyticsProvider provider : providers)
            provider.identify(context, identity, hasRegistered);
    }

    /**
     * <p>Tracks unexpected exceptions.</p>
     *
     * @param throwable A throwable instance to log.
     */
    public static void trackException(@NonNull final Throwable throwable) {
        for (AnalyticsProvider provider : providers)
            provider.trackException(throwable);
    }

    /**
     * <p>Tracks when a student sees a blocked quiz.</p>
     *
     * @param context          A context to access preferences through.
     * @param quizSlug         The slug of the quiz.
     * @param chapterSlug      The referrer slug.
     * @param referrerSlug     The source chapter slug.
     */
    public static void trackBlockedQuiz(@NonNull final Context context, @NonNull String quizSlug,
                                        @NonNull String chapterSlug, @NonNull String referrerSlug) {
        trackBlockedPremiumContent(context, Target.QUIZ, quizSlug, chapterSlug, referrerSlug, null);
    }

    /**
     * <p>Tracks when a student sees a blocked solution.</p>
     *
     * @param context          A context to access preferences through.
     * @param solutionSlug     The slug of the solution.
     * @param chapterSlug      The referrer slug.
     * @param attemptId        The attempt id number.
     */
    public static void trackBlockedSolution(@NonNull final Context context, @NonNull String solutionSlug,
                                            @NonNull String chapterSlug, long attemptId) {
        trackBlockedPremiumContent(context, Target.SOLUTION, solutionSlug, chapterSlug, null, attemptId);
    }

    /**
     * <p>Tracks when a student sees a blocked chapter.</p>
     *
     * @param context          A context to access preferences through.
     * @param chapterSlug      The slug of the chapter.
     * @param courseSlug       The course slug.
     */
    public static void trackBlockedChapter(@NonNull final Context context, @NonNull String chapterSlug,
                                           @NonNull String courseSlug) {
        trackBlockedPremiumContent(context, Target.CHAPTER, chapterSlug, courseSlug, null, null);
    }

    /**
     * <p>Tracks when a student sees a blocked course.</p>
     *
     * @param context A context to access preferences through.
     * @param slug    The course slug.
     */
    public static void trackBlockedCourse(@NonNull final Context context, @NonNull String slug) {
        // A course has no separate parent page, so its own slug is passed as both the target and
        // the referrer.
        trackBlockedPremiumContent(context, Target.COURSE, slug, slug, null, null);
    }

    /**
     * <p>Tracks when a student sees a blocked daily problem.</p>
     *
     * @param context           A context to access preferences through.
     * @param dailyProblemSlug  The daily problem slug.
     */
    public static void trackBlockedDailyProblem(@NonNull final Context context,
                                                @NonNull String dailyProblemSlug) {
        trackBlockedPremiumContent(context, Target.DAILY_PROBLEM, dailyProblemSlug,
                Nav.TODAY.slug, null, null);
    }

    /**
     * <p>Tracks when a student sees some blocked content.</p>
     *
     * @param context          A context to access preferences through.
     * @param targetType       The blocked content type, like <code>quiz</code> or <code>solution</code>.
     * @param targetSlug       The target content slug.
     * @param targetReferrer   The slug of the page from where this event originated.
     * @param sourceChapter    The source chapter slug, or null.
     * @param sourceAttemptId  The source attempt id, or null.
     */
    private static void trackBlockedPremiumContent(@NonNull final Context context, @NonNull @Target String targetType,
            @NonNull String targetSlug, @NonNull String targetReferrer, @Nullable String sourceChapter,
            @Nullable Long sourceAttemptId) {
        Properties props = new Properties(
                new AnalyticsProperty(KEY_TARGET_OBJECT_TYPE, targetType),
                new AnalyticsProperty(KEY_TARGET_OBJECT_SLUG, targetSlug),
                new AnalyticsProperty(KEY_TARGET_OBJECT_REFERRER, targetReferrer),
                new AnalyticsProperty(KEY_SOURCE_CHAPTER_SLUG, sourceChapter),
                new AnalyticsProperty(KEY_SOURCE_ATTEMPT_ID, sourceAttemptId));

        for (AnalyticsProvider provider : providers)
            provider.trackBlockedPremiumContent(context, props);
    }

    /**
     * <p>Extracts the UTM parameters from the intent's data and tracks them with the start up
     * full path.</p>
     *
     * @param context          A context to access preferences through.
     * @param data             A data uri.
     * @param isDeepLink       if true, do not log the start up full path.
     */
    public static void trackAttribution(@NonNull final Context context, Uri data, boolean isDeepLink) {
        if (data == null)
            return;

        // UTM values are stored only when the query mentions "utm_". Deep links send nothing
        // further either way, and other launches always report the full start-up URI, with or
        // without UTM values.
        if (data.isHierarchical() && data.getQuery() != null && data.getQuery().contains("utm_")) {
            Map<String, Object> trackedParams = registerUtmParams(context, data);
            if (!isDeepLink) {
                trackedParams.put(KEY_URL_STARTUP_FULL_PATH, data.toString());
                trackAttribution(context, trackedParams);
            }
        } else if (!isDeepLink) {
            Map<String, Object> trackedParams = new HashMap<>();
            trackedParams.put(KEY_URL_STARTUP_FULL_PATH, data.toString());
            trackAttribution(context, trackedParams);
        }
    }

    /**
     * <p>Extracts the UTM parameters from the intent extras and tracks them.</p>
     *
     * @param context A context to access utm params data through.
     * @param args    An arguments bundle.
     */
    public static void trackAttribution(@NonNull final Context context, Bundle args) {
        if (args == null)
            return;

        // An empty or UTM-free bundle still sends an attribution event, just with no properties.
        Map<String, Object> trackedParams = registerUtmParams(context, args);
        trackAttribution(context, trackedParams);
    }

    /**
     * <p>Sends the tracked utm params to every provider.</p>
     *
     * @param context   A context to access preferences through.
     * @param utmParams A Map of set utm params.
     */
    private static void trackAttribution(@NonNull final Context context, @NonNull final Map<String, Object> utmParams) {
        Properties props = new Properties(utmParams);

        for (AnalyticsProvider provider : providers)
            provider.trackAttribution(context, props);
    }

    /**
     * <p>Tracks when someone registers.</p>
     *
     * @param context            A context to access preferences through.
     * @param registrationMethod Either {@link RegistrationMethod#EMAIL}, {@link RegistrationMethod#GOOGLE},
     *                           or {@link RegistrationMethod#FACEBOOK}.
     */
    public static void trackSignup(@NonNull final Context context, @NonNull @RegistrationMethod String registrationMethod) {
        for (AnalyticsProvider provider : providers)
            provider.trackSignup(context, registrationMethod);
    }

    /**
     * <p>Tracks when someone completes the NUX.</p>
     *
     * @param context A context to access preferences through.
     */
    public static void trackNuxCompleted(@NonNull final Context context) {
        for (AnalyticsProvider provider : providers)
            provider.trackNux(context);
    }

    /**
     * <p>Tracks when a student sees a paywall call to action.</p>
     *
     * @param context         A context to access preferences through.
     * @param sourceEventName The originating context paywall analytics event name.
     */
    public static void trackPaywall(@NonNull final Context context, @Nullable String sourceEventName) {
        for (AnalyticsProvider provider : providers)
            provider.trackPaywall(context, sourceEventName);
    }

    /**
     * <p>Tracks when a user sees some content.</p>
     *
     * @param context     A context to access preferences through.
     * @param contentType The type of content being seen, see {@link ContentType}.
     * @param contentSlug The slug of the content being seen.
     * @param contentHock An identifier for the feed that sourced the slug.
     */
    public static void trackContent(@NonNull final Context context, @NonNull @ContentType String contentType,
                                    @NonNull String contentSlug, @Nullable String contentHock) {
        for (AnalyticsProvider provider : providers)
            provider.trackContent(context, contentType, contentSlug, contentHock);
    }

    /**
     * <p>Tracks when a user creates an attempt for a question.</p>
     *
     * @param context   A context to access preferences through.
     * @param questSlug The question's slug.
     */
    public static void trackAttempt(@NonNull final Context context, @NonNull String questSlug) {
        for (AnalyticsProvider provider : providers)
            provider.trackAttempt(context, questSlug);
    }

    /**
     * <p>Tracks a successful purchase.</p>
     *
     * @param context A context to access preferences through.
     * @param product The purchased product.
     */
    public static void trackPurchase(@NonNull final Context context, @NonNull final Product product) {
        for (AnalyticsProvider provider : providers)
            provider.trackPurchase(context, product);
    }

    /**
     * <p>Tracks an action with shared name, origin, and target attributes.</p>
     *
     * @param context A context to access preferences through.
     * @param name    The action name.
     * @param from    See {@link #KEY_NAV_ORIGIN}.
     * @param target  See {@link #KEY_NAV_TARGET}.
     */
    public static void trackAction(@NonNull final Context context, @NonNull String name,
                                   String from, String target) {
        AnalyticsProperty keyOrigin = new AnalyticsProperty(KEY_NAV_ORIGIN, from);
        AnalyticsProperty keyTarget = new AnalyticsProperty(KEY_NAV_TARGET, target);
        trackAction(context, name, keyOrigin, keyTarget);
    }

    /**
     * <p>Tracks an action with an arbitrary number of property values.</p>
     *
     * @param context A context to access preferences through.
     * @param name    The action name.
     * @param props   Generic attributes.
     */
    public static void trackAction(@NonNull final Context context, @NonNull String name,
                                   AnalyticsProperty... props) {
        Properties properties = new Properties(props);

        // Send the event.
        for (AnalyticsProvider provider : providers)
            provider.trackAction(context, name, properties);
    }

    /**
     * <p>Tracks a click on a list item.</p>
     *
     * @param context     A context to access preferences through.
     * @param from        The list id that the item was clicked in.
     * @param target      The item's target name.
     * @param hitListener The value sent as the navigation title.
     */
    public static void trackListItem(@NonNull final Context context, String from, String target,
                                     String hitListener) {
        AnalyticsProperty keyOrigin = new AnalyticsProperty(KEY_NAV_ORIGIN, from);
        AnalyticsProperty keyTarget = new AnalyticsProperty(KEY_NAV_TARGET, target);
        AnalyticsProperty keyTitle = new AnalyticsProperty(KEY_NAV_TITLE, hitListener);
        trackAction(context, ACTION_CLICKED_LIST_ITEM, keyOrigin, keyTarget, keyTitle);
    }

    /**
     * <p>Wrapper for {@link #trackAction} that tracks a NUX action with a target.</p>
     *
     * @param context  A context to access preferences through.
     * @param action   The action name.
     * @param noteSlug The target.
     */
    public static void trackNux(@NonNull final Context context, @NonNull String action, String noteSlug) {
        AnalyticsProperty propTarget = new AnalyticsProperty(KEY_NAV_TARGET, noteSlug);
        trackAction(context, action, propTarget);
    }

    /**
     * <p>Tracks when a feed event occurs.</p>
     *
     * @param context  A context to access preferences through.
     * @param setting  The event name.
     * @param action   The event properties as a JSON object, or null.
     */
    public static void trackFeedEvent(@NonNull final Context context, @NonNull final String setting, final String action) {
        Properties props;
        if (action != null && !action.isEmpty()) {
            Gson gson = BrUtils.getGson();
            // The JSON text has to decode to an object. A JSON array or malformed text makes Gson
            // throw here before any provider is called.
            Map<String, Object> properties = gson.fromJson(action, new TypeToken<Map<String, ?>>() {
            }.getType());
            props = new Properties(properties);
        } else {
            props = new Properties();
        }

        for (AnalyticsProvider provider : providers)
            provider.trackEvent(context, setting, props);
    }

    /**
     * <p>Sets the persistent offline superprop flag.</p>
     *
     * @param context   A context to access preferences through.
     * @param isOffline True for offline mode.
     */
    public static void setOffline(@NonNull Context context, boolean isOffline) {
        registerSuperprops(context, new AnalyticsProperty(KEY_OFFLINE, isOffline));
    }

    /**
     * <p>Saves all of the UTM parameters from a URI in the shared preferences.</p>
     *
     * @param context  A context to access preferences through.
     * @param fullPath The full path starting at the scheme.
     * @return Returns a map of this session's UTM params, suffixed with <code>_current</code>.
     */
    static Map<String, Object> registerUtmParams(@NonNull Context context, @NonNull Uri fullPath) {
        Bundle utmArgs = new Bundle();
        for (String name : fullPath.getQueryParameterNames()) {
            // Only query keys starting with "utm_" are kept, so the other query parameters never
            // reach storage or providers.
            if (!name.startsWith("utm_"))
                continue;

            utmArgs.putString(name, fullPath.getQueryParameter(name));
        }

        return registerUtmParams(context, utmArgs);
    }

    /**
     * <p>Saves the UTM parameters in the shared preferences.</p>
     *
     * @param context A context to access preferences through.
     * @param utmArgs A bundle of UTM parameters.
     * @return Returns a map of this session's UTM params, suffixed with <code>_current</code>.
     */
    private static Map<String, Object> registerUtmParams(@NonNull Context context, Bundle utmArgs) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = BrUtils.getGson();

        // Fetch all the locally persisted params.
        if (utmParams == null) {
            //noinspection unchecked
            utmParams = gson.fromJson(prefs.getString(PREF_UTM_PARAMS, PREF_DEFAULT_MAP),
                    new TypeToken<Map<String, String>>() {
                    }.getType());
        }
        if (latestUtmParams == null) {
            //noinspection unchecked
            latestUtmParams = gson.fromJson(prefs.getString(PREF_UTM_LATEST, PREF_DEFAULT_MAP),
                    new TypeToken<Map<String, String>>() {
                    }.getType());
        }

        // Collect the utm_ params of this session.
        Map<String, Object> sessionParams = new HashMap<>();
        if (utmArgs != null) {
            for (String key : utmArgs.keySet()) {
                if (!key.startsWith("utm_"))
                    continue;

                // Keep only the first non-empty value of each utm_ param.
                String value = utmArgs.getString(key);
                // "First" here means first touch: a stored key is never overwritten, and empty or
                // null values are skipped so they cannot take up the slot. For example,
                // utm_source=a followed later by utm_source=b keeps "a".
                if (value != null && !value.isEmpty() && !utmParams.containsKey(key))
                    utmParams.put(key, value);

                // Update the latest fields and add the current ones.
                latestUtmParams.put(key + "_latest", value);
                sessionParams.put(key + "_current", value);
            }
        }

        // Save and return the updated props.
        prefs.edit()
                .putString(PREF_UTM_PARAMS, gson.toJson(utmParams))
                .putString(PREF_UTM_LATEST, gson.toJson(latestUtmParams))
                .apply();
        return sessionParams;
    }

    /**
     * <p>Saves the AB Test tags.</p>
     *
     * @param context A context to access preferences through.
     * @param props   Generic attributes.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static void registerAbTests(@NonNull Context context, Map<String, Boolean> props) {
        registerTests(context, TestPrefix.AB, props);
    }

    /**
     * <p>Saves the LMNOP Test tags.</p>
     *
     * @param context A context to access preferences through.
     * @param props   Generic attributes.
     */
    @SuppressWarnings("unused")
    public static void registerLmnopTests(@NonNull Context context, Map<String, Integer> props) {
        registerTests(context, TestPrefix.LMNOP, props);
    }

    /**
     * <p>Saves a list of test props in the shared preferences.</p>
     *
     * @param context A context to access preferences through.
     * @param prefix  The field prefix:
     *                <ul>
     *                    <li>If <code>prefix</code> is {@link TestPrefix#AB}, the fields will match<pre>ab_test__{test-name}</pre>.</li>
     *                    <li>If <code>prefix</code> is {@link TestPrefix#LMNOP}, the fields will match<pre>lmnop_test_{test-name}</pre>.</li>
     *                </ul>
     * @param props   Generic attributes.
     */
    private static void registerTests(@NonNull Context context, String prefix, Map<String, ?> props) {
        // Add the prefix to every key.
        Map<String, Object> actualProps = new HashMap<>();
        // Each call replaces the whole stored set for that prefix instead of merging with it. For
        // example, {"x": true} under AB is saved as {"ab_test__x": true}.
        for (Map.Entry<String, ?> entry : props.entrySet())
            actualProps.put(prefix + entry.getKey(), entry.getValue());

        // Save the props in shared prefs.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(PREF_TESTS + prefix, BrUtils.getGson().toJson(actualProps))
                .apply();
        if (TestPrefix.AB.equals(prefix))
            abTests = null;
        else
            lmnopTests = null;
    }

    /**
     * <p>Saves Brilliant's superprops in the shared preferences.</p>
     *
     * @param context A context to access preferences through.
     * @param props   Generic attributes.
     */
    static void registerSuperprops(@NonNull Context context, AnalyticsProperty... props) {
        // Fetch all the locally persisted params.
        if (superprops == null)
            superprops = getProperties(context, PREF_SUPERPROPS);

        // Add or replace the keys.
        for (AnalyticsProperty prop : props)
            superprops.put(prop.key, prop.value);

        // Save the updated tags.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = BrUtils.getGson();
        prefs.edit()
                .putString(PREF_SUPERPROPS, gson.toJson(superprops))
                .apply();
    }

    static Map<String, String> getUtmParams(@NonNull Context context) {
        if (utmParams == null)
            utmParams = getProperties(context, PREF_UTM_PARAMS);

        return utmParams;
    }

    static Map<String, String> getLatestUtmParams(@NonNull Context context) {
        if (latestUtmParams == null)
            latestUtmParams = getProperties(context, PREF_UTM_LATEST);

        return latestUtmParams;
    }

    static Map<String, Object> getSuperprops(@NonNull Context context) {
        if (superprops == null)
            superprops = getProperties(context, PREF_SUPERPROPS);

        return superprops;
    }

    static Map<String, Boolean> getABTests(@NonNull Context context) {
        String fullPrefix = PREF_TESTS + TestPrefix.AB;
        if (abTests == null)
            abTests = getProperties(context, fullPrefix);

        return abTests;
    }

    static Map<String, Integer> getLMNOPTests(@NonNull Context context) {
        String fullPrefix = PREF_TESTS + TestPrefix.LMNOP;
        if (lmnopTests == null)
            lmnopTests = getProperties(context, fullPrefix);

        return lmnopTests;
    }

    /**
     * <p>Generic properties extractor.</p>
     *
     * @param context    A context to access preferences through.
     * @param prefixName The shared preference name.
     * @return Returns the persisted properties.
     */
    private static <T> Map<String, T> getProperties(@NonNull Context context, @NonNull String prefixName) {
        // Get the shared preferences and gson instances.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = BrUtils.getGson();

        // Return the properties list.
        //noinspection unchecked
        return gson.fromJson(prefs.getString(prefixName, PREF_DEFAULT_MAP),
                new TypeToken<Map<String, T>>() {
                }.getType());
    }

    /**
     * <p>Returns <code>true</code> if the device looks rooted, <code>false</code> otherwise.</p>
     *
     * @return <code>true</code> if the device looks rooted.
     */
    public static boolean isRooted() {
        // The "test-keys" build tag shows a build signed with test keys rather than release keys.
        // The checks are heuristics and stop at the first positive.
        if(Build.TAGS != null && Build.TAGS.contains("test-keys"))
            return true;

        // Root files to check.
        String[] paths = {
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su"
        };
        // Checking for files only needs to see that they exist, which works even where they cannot
        // be read.
        for(String path : paths)
            if(new File(path).exists())
                return true;

        // Check whether `which su` prints a path.
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // A device is counted as rooted if which prints any line at all. Any failure, such as
            // a missing which binary, is treated as not rooted.
            return in.readLine() != null;
        } catch(Exception e) {
            return false;
        } finally {
            // The child process is always destroyed, including on the early return above, so it
            // does not outlive the check.
            if (process != null)
                process.destroy();
        }
    }

    /**
     * <p>Returns the advertising ID for the device.</p>
     *
     * @return The advertising ID, if any, or <code>null</code>.
     */
    @MainThread
    public static @Nullable String getAdvertisingId() {
        return ADVERTISING_ID;
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({RegistrationMethod.EMAIL, RegistrationMethod.FACEBOOK, RegistrationMethod.GOOGLE})
    public @interface RegistrationMethod {
        String EMAIL = "email";
        String FACEBOOK = "facebook";
        String GOOGLE = "google";
    }

    /**
     * <p>One of <code>problem</code>, <code>quiz</code> or <code>wiki</code>.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ContentType.QUIZ, ContentType.WIKI, ContentType.PROBLEM})
    public @interface ContentType {
        String QUIZ = "quiz";
        String WIKI = "wiki";
        String PROBLEM = "problem";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Target.QUIZ, Target.SOLUTION, Target.CHAPTER, Target.COURSE, Target.DAILY_PROBLEM})
    @interface Target {
        String QUIZ = "quiz";
        String SOLUTION = "solution";
        String CHAPTER = "chapter";
        // The wire value for a course is "exploration", not "course", so use the constant instead
        // of the literal when matching events.
        String COURSE = "exploration";
        String DAILY_PROBLEM = "dailyproblem";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Account.ANONYMOUS, Account.STUDENT, Account.NTS})
    private @interface Account {
        String ANONYMOUS = "anonymous";
        String STUDENT = "student";
        String NTS = "no_track_stats";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TestPrefix.AB, TestPrefix.LMNOP})
    private @interface TestPrefix {
        // The AB prefix ends with two underscores and LMNOP with one. Stored keys depend on the
        // exact strings, so changing them orphans the tests already saved.
        String AB = "ab_test__";
        String LMNOP = "lmnop_test_";
    }

    /**
     * <p>Fetches the advertising ID in the background and stores it in the shared preferences.</p>
     */
    private static final class GetAdvertisingIdTask extends BrAsyncTask<String> {
        /**
         * A weak reference, so the task never keeps the context alive.
         */
        private final WeakReference<Context> contextRef;

        GetAdvertisingIdTask(@NonNull Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        protected String doInBackground() {
            Context context = contextRef.get();
            if (context == null)
                return null;

            String advertisingId = null;
            try {
                AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                // When the user has turned on limit ad tracking, the ID is never read and null is
                // stored, which also clears any ID saved earlier.
                if (advertisingIdInfo != null && !advertisingIdInfo.isLimitAdTrackingEnabled())
                    advertisingId = advertisingIdInfo.getId();
            } catch (IOException | IllegalStateException | NullPointerException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            }
            return advertisingId;
        }

        @Override
        protected void onPostExecute(@Nullable String id) {
            // This runs even if the context was collected, so the in-memory ID is still updated
            // and only the preferences write is skipped.
            ADVERTISING_ID = id;
            Context context = contextRef.get();
            if (context != null)
                PreferenceManager.getDefaultSharedPreferences(context)
                        .edit()
                        .putString(PREF_ADVERTISING_ID, id)
                        .apply();
        }
    }
}
