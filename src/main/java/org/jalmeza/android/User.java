/*
 * Holds the current account's state as a process-wide singleton whose fields carry Gson keys, and
 * keeps an identity string that exists whether or not anyone is logged in. The constructor reads
 * the logged-in identity from default preferences and falls back to the logged-out one. If neither
 * exists, it creates a random 32-character identity and stores it as the logged-out one. login
 * makes the object it runs on the shared instance, persists it as JSON and refreshes payments,
 * analytics and registration; logout swaps in a new random identity and wipes stored data and
 * caches. The privacy alert is shown at most once per install and reported to the backend in the
 * background.
 */
package org.jalmeza.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.api.ApiDatum;
import org.jalmeza.android.api.VoidRequest;
import org.jalmeza.android.gcm.RegistrationService;
import org.jalmeza.android.nav.NavCache;
import org.jalmeza.android.payment.PaymentHelper;
import org.jalmeza.android.utils.BrCrypto;
import org.jalmeza.android.utils.BrSimpleAsyncTask;
import org.jalmeza.android.utils.BrUtils;

public final class User {
    /**
     * Logged-in and logged-out identities live under separate keys, so login and logout can move
     * one identity between them.
     */
    private static final String PREF_LOGGED_IN_IDENTITY = "org.jalmeza.android.LoggedInIdentity";
    private static final String PREF_LOGGED_OUT_IDENTITY = "org.jalmeza.android.LoggedOutIdentity";
    private static final String PREF_LAST_LOGIN = "org.jalmeza.android.LastLogin";
    private static final String PREF_FREE_SOLUTIONS = "org.jalmeza.android.FreeSolutions";
    private static final String PREF_VIEWED_PRIVACY_ALERT = "org.jalmeza.android.ViewedPrivacyAlert";
    /**
     * Package-visible key for the JSON copy written by login and removed by logout.
     */
    static final String PREF_USER_DATA = "org.jalmeza.android.UserData";

    /**
     * Set by getInstance on first use, replaced by login and cleared by reset.
     */
    private static User instance;

    @NonNull
    public static synchronized User getInstance(@NonNull final Context context) {
        if (instance == null) {
            instance = new User(context);
        }
        return instance;
    }

    @SerializedName("email")
    private String email;

    @SerializedName("first_name")
    private String name;

    @SerializedName("identity")
    private String identity;

    /**
     * Not annotated, so Gson uses the field name as its JSON key when login serializes this
     * object.
     */
    private boolean loggedIn;

    @SerializedName("b2_subscription")
    private boolean isMember;

    @SerializedName("can_edit")
    private boolean canEdit;

    @SerializedName("allow_to_cheat")
    private boolean cheatingAllowed;

    @SerializedName("is_staff")
    private boolean isStaff;

    @SerializedName("num_free_solutions_remaining")
    private int freeSolutions;

    /**
     * Defaults to true, so stats stay on unless the data turns them off; every identify call
     * passes it along.
     */
    @SerializedName("track_stats")
    private boolean trackStats = true;

    /**
     * Defaults to true, which makes showPrivacyAlert do nothing unless the data says the alert has
     * not been seen.
     */
    @SerializedName("has_viewed_privacy_policy_alert")
    private boolean viewedPrivacyAlert = true;

    /**
     * Either map may be null; inAbTest allows for that, and login hands both to analytics as they
     * are.
     */
    @SerializedName("in_ab_experiment")
    private Map<String, Boolean> abExperiments;

    @SerializedName("lmnop_experiment_index")
    private Map<String, Integer> lmnopExperiments;

    private User(@NonNull final Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The inner getString is the default for the outer one, so a logged-in identity wins over
        // a logged-out one.
        identity = preferences.getString(PREF_LOGGED_IN_IDENTITY, preferences.getString(PREF_LOGGED_OUT_IDENTITY, null));
        if (identity == null) {
            identity = BrCrypto.randomAlphanumeric(32);
            preferences.edit().putString(PREF_LOGGED_OUT_IDENTITY, identity).apply();
        }
    }

    /**
     * After instance is replaced first, later getInstance calls return this object, so call login
     * on the object that holds the account's data.
     */
    public synchronized void login(@NonNull final Context context) {
        instance = this;

        loggedIn = true;

        // Package with identity and logged in status into a gson to persist.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Dropping the logged-out key and storing the same identity under the logged-in key keeps
        // one identity across login; the last-login entry written here is what isReturning checks.
        preferences.edit()
                .remove(PREF_LOGGED_OUT_IDENTITY)
                .putString(PREF_LOGGED_IN_IDENTITY, identity)
                .putString(PREF_LAST_LOGIN, email)
                .putInt(PREF_FREE_SOLUTIONS, freeSolutions)
                .putString(PREF_USER_DATA, BrUtils.getGson().toJson(this))
                .apply();

        // Clear and refresh memberships.
        final PaymentHelper payment = PaymentHelper.getInstance();
        // The payment cache is cleared before products are fetched and purchases validated for the
        // new account.
        payment.clearCache(preferences);
        payment.fetchProducts(context);
        payment.validatePurchases(context.getApplicationContext()); // Don't hold on to context.

        // Register experiments and stats setting.
        BrAnalytics.registerAbTests(context, abExperiments);
        BrAnalytics.registerLmnopTests(context, lmnopExperiments);
        // Reads loggedIn after it was set above, so analytics sees the account as logged in.
        BrAnalytics.identify(context, identity, loggedIn, trackStats);

        // Start the registration service.
        RegistrationService.start(context);
    }

    /**
     * When already logged out, no state changes and analytics is simply told the current identity
     * again.
     */
    public void logout(@NonNull final Context context) {
        if (loggedIn) {
            loggedIn = false;
            // A fresh random identity means events after logout are not sent under the old
            // account's identity.
            identity = BrCrypto.randomAlphanumeric(32);

            // Update identity and clear stored user data.
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The last-login key is kept, so isReturning stays true after logout; the queued
            // analytics events key is removed with the account data.
            preferences.edit()
                    .remove(PREF_FREE_SOLUTIONS)
                    .remove(PREF_LOGGED_IN_IDENTITY)
                    .remove(PREF_USER_DATA)
                    .remove("org.jalmeza.android.EventQueue")
                    .putString(PREF_LOGGED_OUT_IDENTITY, identity)
                    .apply();

            // Clear any purchases associated to this account.
            PaymentHelper.getInstance().clearCache(preferences);

            // Clear cached data.
            NavCache.getInstance(context).clearDatabase();
            ContentCache.getInstance(context).clearDatabase();
            SyncService.clear(context);
        }

        // Log out, and let analytics know.
        BrAnalytics.identify(context, identity, loggedIn, trackStats);
    }

    /**
     * Clears the singleton, so the next getInstance rebuilds from preferences with loggedIn false
     * and no server fields.
     */
    public static void reset() {
        instance = null;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * True once any login has stored the last-login key, even after a later logout.
     */
    public static boolean isReturning(@NonNull final Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.contains(PREF_LAST_LOGIN);
    }

    /**
     * Sets membership in memory only; nothing is persisted here.
     */
    public void bestowMembership() {
        isMember = true;
    }

    public boolean isMember() {
        return isMember;
    }

    @NonNull
    public String getIdentity() {
        return identity;
    }

    public String getName() {
        return name;
    }

    public boolean canEdit() {
        return canEdit;
    }

    public boolean isCheatingAllowed() {
        return cheatingAllowed;
    }

    public boolean trackStats() {
        return trackStats;
    }

    public boolean isStaff() {
        return isStaff;
    }

    /**
     * Decrements the in-memory count and persists it; for example, with 3 left it stores 2 and
     * returns true, while at 0 it returns false and writes nothing.
     */
    public boolean useFreeSolution(final Context context) {
        if (freeSolutions > 0) {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferences.edit().putInt(PREF_FREE_SOLUTIONS, --freeSolutions).apply();
            return true;
        }
        return false;
    }

    /**
     * The dialog appears only when both the server field and the local preference say it has not
     * been seen. The backend flag is sent whenever the server field is false, even if the
     * preference suppressed the dialog.
     */
    public void showPrivacyAlert(@NonNull final Activity activity) {
        if (!viewedPrivacyAlert) {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            if (!preferences.getBoolean(PREF_VIEWED_PRIVACY_ALERT, false)) {
                // Not cancelable, so only the OK button closes it.
                final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Theme_MaterialComponents_Light_Dialog_Alert)
                        .setMessage(R.string.privacy_policy_update_alert)
                        .setPositiveButton(R.string.ok, (d, i) -> d.cancel())
                        .setCancelable(false).create();
                dialog.show();

                // Make links in the message clickable.
                final View view = dialog.findViewById(android.R.id.message);
                if (view != null) {
                    ((TextView) view).setMovementMethod(LinkMovementMethod.getInstance());
                }

                // Set showing flags to ensure that alert is shown only once.
                viewedPrivacyAlert = true;
                // The preference keeps the dialog from reappearing after restarts, while the field
                // covers this object.
                preferences.edit().putBoolean(PREF_VIEWED_PRIVACY_ALERT, true).apply();
            }

            // Notify backend that the privacy alert was shown (or is believed to have been shown).
            PrivacyAlertRequest.setFlag();
        }
    }

    /**
     * Returns false when the map is absent or lacks the key; the null check stops a missing
     * Boolean from being unboxed.
     */
    public boolean inAbTest(@NonNull final String key) {
        if (abExperiments != null) {
            final Boolean result = abExperiments.get(key);
            return result != null && result;
        }
        return false;
    }

    /**
     * Background request that sets the privacy alert flag on the profile; its body is a fixed
     * key/value pair.
     */
    public static final class PrivacyAlertRequest extends VoidRequest {
        private static final String DATA = "unused";
        private static final String URL = "https://app.example/profile/set_flag/has_viewed_privacy_policy_alert/";

        public static void setFlag() {
            // Runs the blocking getResponse on a background task and discards the result.
            new BrSimpleAsyncTask() {
                @Override
                protected void run() {
                    new PrivacyAlertRequest(URL).getResponse();
                }
            }.execute();
        }

        private PrivacyAlertRequest(final String url) {
            super(url, new ApiDatum(DATA, DATA));
        }
    }
}
