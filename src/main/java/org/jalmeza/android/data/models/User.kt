/*
 * Holds the account record parsed from server JSON by Gson, plus a companion that keeps the
 * current user in memory and persists identity and related state in the default SharedPreferences.
 * login makes this instance current and stores it, then refreshes payments, analytics and push
 * registration. logout wipes stored data and caches but keeps the identity as the logged-out
 * identity. Because the class is immutable, state changes swap currentUser for a modified copy.
 * When nothing is in memory, currentUser(context) builds a bare anonymous User from the stored
 * identity.
 */
package org.jalmeza.android.data.models

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jalmeza.android.ContentCache
import org.jalmeza.android.R
import org.jalmeza.android.SyncService
import org.jalmeza.android.analytics.BrAnalytics
import org.jalmeza.android.gcm.RegistrationService
import org.jalmeza.android.nav.NavCache
import org.jalmeza.android.network.RestAdapter
import org.jalmeza.android.payment.PaymentHelper
import org.jalmeza.android.utils.BrCrypto
import org.jalmeza.android.utils.BrUtils

/**
 * Defaults apply to a fresh anonymous user. viewedPrivacyAlert defaults to true, so
 * showPrivacyAlert does nothing unless the server sends false.
 */
data class User(
    // Identity is the user id for logged-in users and unique identifier for their anonymous sessions
    @SerializedName("identity")
    val identity: String = BrCrypto.randomAlphanumeric(32),
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("first_name")
    val name: String? = null,
    @SerializedName("b2_subscription")
    val isMember: Boolean = false,
    @SerializedName("can_edit")
    val canEdit: Boolean = false,
    @SerializedName("allow_to_cheat")
    val isCheatingAllowed: Boolean = false,
    @SerializedName("num_free_solutions_remaining")
    val freeSolutions: Int = 0,
    @SerializedName("in_ab_experiment")
    val abExperiments: Map<String, Boolean>? = null,
    @SerializedName("lmnop_experiment_index")
    val lmnopExperiments: Map<String, Int>? = null,
    @SerializedName("track_stats")
    val trackStats: Boolean = true,
    @SerializedName("is_staff")
    val isStaff: Boolean = false,
    @SerializedName("account_created")
    val accountCreatedAt: Date? = null,
    @SerializedName("has_viewed_privacy_policy_alert")
    val viewedPrivacyAlert: Boolean = true
) {

    fun login(context: Context) {
        // Setting currentUser first makes isLoggedIn() true by the time identify runs below.
        currentUser = this

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Removing the logged-out identity makes later lookups see only the logged-in identity.
        // The whole object is also stored as JSON under PREF_USER_DATA.
        prefs
            .edit()
            .remove(PREF_LOGGED_OUT_IDENTITY)
            .putString(PREF_LOGGED_IN_IDENTITY, identity)
            .putString(PREF_LAST_LOGIN, email)
            .putInt(PREF_FREE_SOLUTIONS, freeSolutions)
            .putString(PREF_USER_DATA, BrUtils.getGson().toJson(this))
            .apply()

        // The payment cache is cleared before products are fetched and purchases validated for the
        // new account. Validation gets the application context.
        PaymentHelper.getInstance().let {
            it.clearCache(prefs)
            it.fetchProducts(context)
            it.validatePurchases(context.applicationContext)
        }

        BrAnalytics.registerAbTests(context, abExperiments)
        BrAnalytics.registerLmnopTests(context, lmnopExperiments)
        BrAnalytics.identify(context, identity, isLoggedIn(), trackStats)
        RegistrationService.start(context)
    }

    fun logout(context: Context) {
        // Stored data and caches are cleared only for a logged-in user. The identity is written
        // back as the logged-out identity, so currentUser(context) keeps returning it for the next
        // anonymous session.
        if (isLoggedIn()) {
            currentUser = null
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            prefs
                .edit()
                .remove(PREF_FREE_SOLUTIONS)
                .remove(PREF_LOGGED_IN_IDENTITY)
                .remove(PREF_USER_DATA)
                .remove("org.jalmeza.android.EventQueue")
                .putString(PREF_LOGGED_OUT_IDENTITY, identity)
                .apply()
            PaymentHelper.getInstance().clearCache(prefs)
            NavCache.getInstance(context).clearDatabase()
            ContentCache.getInstance(context).clearDatabase()
            SyncService.clear(context)
        }

        // This runs even when nobody was logged in, and always reports isLoggedIn() as false here.
        BrAnalytics.identify(context, identity, isLoggedIn(), trackStats)
    }

    fun bestowMembership() {
        // Only the in-memory user changes. Nothing is written to preferences.
        currentUser = copy(isMember = true)
    }

    @Suppress("RedundantIf")
    fun useFreeSolution(context: Context): Boolean {
        // Example: with freeSolutions 2, preferences get 1, currentUser becomes a copy with 1, and
        // the result is true. At 0 or below, nothing changes and the result is false. The copy is
        // made from this, not from currentUser.
        if (freeSolutions > 0) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val newFreeSolutions = freeSolutions - 1
            prefs.edit().putInt(PREF_FREE_SOLUTIONS, newFreeSolutions).apply()
            currentUser = copy(freeSolutions = newFreeSolutions)
            return true
        } else {
            return false
        }
    }

    fun showPrivacyAlert(activity: Activity) {
        // The server call below runs whenever the server flag is false, even if the local
        // preference already suppresses the dialog.
        if (!viewedPrivacyAlert) {
            val context: Context = activity
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            if (!prefs.getBoolean(PREF_VIEWED_PRIVACY_ALERT, false)) {
                AlertDialog.Builder(context, R.style.Theme_MaterialComponents_Light_Dialog_Alert)
                    .setMessage(R.string.privacy_policy_update_alert)
                    .setPositiveButton(R.string.ok) { dialog, _ ->
                        dialog.cancel()
                    }
                    .setCancelable(false)
                    .show()
                    .let { it.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance() }

                // Memory and preferences are both marked, so the dialog appears at most once per
                // install.
                currentUser = copy(viewedPrivacyAlert = true)
                prefs.edit().putBoolean(PREF_VIEWED_PRIVACY_ALERT, true).apply()
            }

            GlobalScope.launch(Dispatchers.IO) {
                try {
                    RestAdapter.setPrivacyAlertFlag().await()
                } catch (t: Throwable) {
                    // not much we can do
                }
            }
        }
    }

    fun inAbTest(abTestKey: String): Boolean {
        // A null map or a missing key both give false.
        return abExperiments?.get(abTestKey) == true
    }

    companion object {
        private const val PREF_LOGGED_IN_IDENTITY = "org.jalmeza.android.LoggedInIdentity"
        private const val PREF_LOGGED_OUT_IDENTITY = "org.jalmeza.android.LoggedOutIdentity"
        const val PREF_USER_DATA = "org.jalmeza.android.UserData"
        private const val PREF_FREE_SOLUTIONS = "org.jalmeza.android.FreeSolutions"
        private const val PREF_VIEWED_PRIVACY_ALERT = "org.jalmeza.android.ViewedPrivacyAlert"
        private const val PREF_LAST_LOGIN = "org.jalmeza.android.LastLogin"

        /**
         * Kept in memory only. Null means not logged in.
         */
        private var currentUser: User? = null

        fun isLoggedIn() = currentUser != null

        /**
         * Clears only the in-memory user and leaves preferences untouched.
         */
        fun reset() {
            currentUser = null
        }

        fun currentUser(context: Context): User {
            if (currentUser != null) return currentUser!!

            val prefs = PreferenceManager.getDefaultSharedPreferences(context)

            // this will use the currently logged in user's identity if logged in, or their old identity (from their
            // previous session) if logged out
            var userIdentity = prefs.getString(
                PREF_LOGGED_IN_IDENTITY, prefs.getString(PREF_LOGGED_OUT_IDENTITY, null)
            )

            // On first launch, the new identity is persisted so repeated calls return the same
            // identity.
            if (userIdentity == null) {
                userIdentity = BrCrypto.randomAlphanumeric(32)
                prefs.edit().putString(PREF_LOGGED_OUT_IDENTITY, userIdentity).apply()
            }

            // The returned user is not stored in currentUser, so isLoggedIn() stays false and
            // every other field keeps its default.
            return User(identity = userIdentity)
        }

        fun isReturning(context: Context): Boolean {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // Becomes true once login has written PREF_LAST_LOGIN, and logout never removes that
            // key.
            return prefs.contains(PREF_LAST_LOGIN)
        }
    }
}
