package app.branch

import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import app.di.AppContext
import app.store.AppStore
import app.store.AnalyticsStore
import app.lifecycle.AppLifecycleManager
import experiment.FeatureFlagManager
import io.sentry.android.core.v0_2
import okhttp3.OkHttpClient
import org.jalmeza.android.ui.common.MainActivity
import org.json.JSONException

class BranchManager(
    private val context: AppContext,
    featureFlagManager: FeatureFlagManager,
    analyticsStore: Z1.j_2<AnalyticsStore>,
    appStore: Z1.j_2<AppStore>,
    appLifecycleManager: AppLifecycleManager,
) {
    private val featureFlags = featureFlagManager
    private val analyticsStore = analyticsStore
    private val appStore = appStore
    private val appLifecycle = appLifecycleManager

    internal val httpClient = lazy { OkHttpClient() }

    suspend fun initializeBranchSession(intent: Intent, activity: MainActivity) {
        featureFlags.amplitudeExperiments.ensureSyncComplete()

        // With the flag off, the session is never started; the flag is read only after the
        // experiment sync so it reflects fetched values.
        if (featureFlags.flags.initBranchSdkFlag.value.not()) {
            return
        } else if (za.e_2.h() == null) {
            configureSdk()
        }

        val builder = za.e_2.q(activity)
        CampaignNavigator(activity, this@BranchManager).let {
            za.j_2.e("InitSessionBuilder setting BranchUniversalReferralInitListener withCallback with $it")
            // The navigator receives the referral callback, so campaign routing happens there.
            builder.a = za.m_2(it)
        }
        intent.data.let {
            za.j_2.e("InitSessionBuilder setting withData with $it")
            // Passes the intent data, possibly null, so the session can read the opening link.
            builder.c = it
        }
        // Starts the session only after the callback and data are set on the builder.
        builder.a()
    }

    private fun configureSdk() {
        val activity = context
        // The built-in key is tried first and replaced by the manifest value if it lacks the
        // expected prefix.
        var branchKey: String? = BranchManager.branchKey
        za.e_2.d(true)
        run setupMergedConfig@{
            val c = activity
            // Every step below is skipped when an instance already exists, so the config file is
            // read only for the first setup.
            if (za.e_2.r == null) {
                val loadedConfig = za.i_2.a(c)
                val devLogging = if (loadedConfig.a != null) {
                    val enableLogging = za.i_2.a_2.enableLogging
                    // A missing key gives null and a parse error gives false; both turn verbose
                    // logging off.
                    val configured: Boolean? = if (!loadedConfig.c(enableLogging)) {
                        null
                    } else {
                        try {
                            loadedConfig.a.getBoolean(enableLogging.toString())
                        } catch (e: JSONException) {
                            v0_2.d("BranchJsonConfig", "Error parsing branch.json: " + e.message)
                            false
                        }
                    }
                    configured == true
                } else {
                    false
                }
                if (devLogging) {
                    za.j_2.a = za.j_2.a_2.VERBOSE
                    za.j_2.b = true
                    val versionMessage = za.e_2.o
                    if (versionMessage.length > 0) {
                        Log.i("BranchSDK", versionMessage)
                    }
                }

                val loadedConfig2 = za.i_2.a(c)
                // Config is reloaded for each setting; each read is independent of the previous
                // one.
                val deferInit = if (loadedConfig2.a != null) {
                    val deferInitForPluginRuntime = za.i_2.a_2.deferInitForPluginRuntime
                    val configured: Boolean? = if (!loadedConfig2.c(deferInitForPluginRuntime)) {
                        null
                    } else {
                        try {
                            loadedConfig2.a.getBoolean(deferInitForPluginRuntime.toString())
                        } catch (e: JSONException) {
                            v0_2.d("BranchJsonConfig", "Error parsing branch.json: " + e.message)
                            false
                        }
                    }
                    configured == true
                } else {
                    false
                }
                za.j_2.e("deferInitForPluginRuntime $deferInit")
                za.e_2.s = deferInit
                // With deferred init, the flag is also stored in the SDK preferences, but only
                // when an instance already exists.
                if (deferInit) {
                    za.e_2.d(true)
                    if (za.e_2.h() != null) {
                        za.e_2.h().e.javaClass
                        za.e_2.h()?.b?.let {
                            it.b.putBoolean("bnc_defer_init_for_plugin_runtime", true).apply()
                        }
                    }
                }

                val apiConfig = za.i_2.a(c).a
                var appApiUrl: String? = if (apiConfig != null) {
                    try {
                        val apiUrl = za.i_2.a_2.apiUrl
                        if (apiConfig.has(apiUrl.toString())) {
                            apiConfig.getString(apiUrl.toString())
                        } else {
                            null
                        }
                    } catch (e: JSONException) {
                        v0_2.d("BranchJsonConfig", "Error parsing branch.json: " + e.message)
                        null
                    }
                } else {
                    null
                }
                if (!TextUtils.isEmpty(appApiUrl)) {
                    if (!TextUtils.isEmpty(appApiUrl)) {
                        if (!appApiUrl!!.endsWith("/")) {
                            appApiUrl = "$appApiUrl/"
                        }
                        za.w_2.g = appApiUrl
                        za.j_2.e("setAPIUrl: Branch API URL was set to $appApiUrl")
                    } else {
                        za.j_2.f("setAPIUrl: URL cannot be empty or null")
                    }
                }

                val loadedConfig3 = za.i_2.a(c).a
                val configureFacebookId: String? = if (loadedConfig3 != null) {
                    try {
                        val fbAppId = za.i_2.a_2.fbAppId
                        if (loadedConfig3.has(fbAppId.toString())) {
                            loadedConfig3.getString(fbAppId.toString())
                        } else {
                            null
                        }
                    } catch (e: JSONException) {
                        v0_2.d("BranchJsonConfig", "Error parsing branch.json: " + e.message)
                        null
                    }
                } else {
                    null
                }
                if (!TextUtils.isEmpty(configureFacebookId)) {
                    if (!TextUtils.isEmpty(configureFacebookId)) {
                        za.w_2.h = configureFacebookId
                        za.j_2.e("setFBAppID to $configureFacebookId")
                    } else {
                        za.j_2.f("setFBAppID: fbAppID cannot be empty or null")
                    }
                }

                val loadedConfig4 = za.i_2.a(c).a
                val sCppLevel: String? = if (loadedConfig4 != null) {
                    try {
                        val cppLevelKey = za.i_2.a_2.cppLevel
                        if (loadedConfig4.has(cppLevelKey.toString())) {
                            loadedConfig4.getString(cppLevelKey.toString())
                        } else {
                            null
                        }
                    } catch (e: JSONException) {
                        v0_2.d("BranchJsonConfig", "Error parsing branch.json: " + e.message)
                        null
                    }
                } else {
                    null
                }
                if (!TextUtils.isEmpty(sCppLevel)) {
                    // valueOf throws on a level name that is not in the enum, since this value is
                    // not caught.
                    val cppLevel = za.p_2.valueOf(sCppLevel!!)
                    // This expects an existing instance; at this point the outer check saw none,
                    // so it relies on h() yielding one.
                    val branch = za.e_2.h()
                    val branchContext = branch.d
                    val trackingController = branch.m
                    val prefs = branch.b
                    prefs.r("bnc_consumer_protection_attribution_level", cppLevel.toString())
                    za.j_2.e("Set Consumer Protection Preference to $cppLevel")
                    // Level NONE turns tracking off; any other level turns it back on only if it
                    // is currently off.
                    if (cppLevel == za.p_2.NONE) {
                        trackingController.a(branchContext, true)
                    } else if (trackingController.a) {
                        trackingController.a(branchContext, false)
                    }
                }

                // Test mode is resolved once; the cached value in b stops later re-reads.
                if (!za.o_2.a && za.o_2.b == null) {
                    val loadedConfig5 = za.i_2.a(c)
                    if (loadedConfig5.c(za.i_2.a_2.useTestInstance)) {
                        run {
                            val b = loadedConfig5.b()
                            za.o_2.a = b ?: false
                        }
                    } else {
                        // Manifest metadata wins over a string resource; any lookup failure leaves
                        // test mode at its prior value.
                        try {
                            val ai = c.packageManager.getApplicationInfo(
                                c.packageName,
                                PackageManager.GET_META_DATA
                            )
                            za.o_2.a =
                                if (ai.metaData != null && ai.metaData.containsKey("io.branch.sdk.TestMode")) {
                                    ai.metaData.getBoolean("io.branch.sdk.TestMode", false)
                                } else {
                                    java.lang.Boolean.parseBoolean(
                                        c.resources.getString(
                                            c.resources.getIdentifier(
                                                "io.branch.sdk.TestMode",
                                                "string",
                                                c.packageName
                                            )
                                        )
                                    )
                                }
                        } catch (ignored: Exception) {
                        }
                    }
                    za.o_2.b = za.o_2.a
                }

                val shouldUseTest = za.o_2.a
                // A test instance needs a "key_test_" prefix; otherwise "key_" is required, so a
                // live key is rejected in test mode.
                if (branchKey == null || !branchKey.startsWith(if (shouldUseTest) "key_test_" else "key_")) {
                    za.j_2.f("Warning, Invalid branch key passed! Branch key will be read from manifest instead!")
                    branchKey = za.o_2.a(c)
                }


                // Locking on the class means two concurrent setups create only one instance; the
                // loser gets the existing one.
                val instance = synchronized(za.e_2::class.java) {
                    if (za.e_2.r != null) {
                        za.j_2.f("Warning, attempted to reinitialize Branch SDK singleton!")
                        za.e_2.r
                    } else {
                        za.e_2.r = za.e_2(activity.applicationContext)
                        if (TextUtils.isEmpty(branchKey)) {
                            za.j_2.f("Warning: Please enter your branch_key in your project's Manifest file!")
                            // An empty key is stored as a marker value instead of being left
                            // unset.
                            za.e_2.r.b.l("bnc_no_value")
                        } else {
                            za.e_2.r.b.l(branchKey)
                            // Records that the key came from this call when it differs from the
                            // manifest key.
                            if (!branchKey.equals(za.o_2.a(activity))) {
                                za.e_2.r.b.r("bnc_branch_key_source", "init_function")
                            }
                        }
                        za.e_2.r.r(activity)
                        za.e_2.r
                    }
                }
                za.e_2.r = instance


                if (instance != null) {
                    var manifestVar: String? = null
                    try {
                        // SystemProperties is reached by reflection; any failure leaves the path
                        // null and skips preinstall handling.
                        manifestVar = Class.forName("android.os.SystemProperties")
                            .getMethod("get", String::class.java)
                            .invoke(null, "io.branch.preinstall.apps.path") as String?
                    } catch (ignored: Exception) {
                    }
                    if (TextUtils.isEmpty(manifestVar) == false) {
                        val fPreinstall = za.l(
                            manifestVar!!,
                            instance,
                            activity
                        )

                        // Preinstall data is processed on its own thread so setup does not wait
                        // for it.
                        val threadPreinstall = Thread(fPreinstall)
                        threadPreinstall.start()
                    }
                }
            }
        }
    }

    companion object {
        val branchKey = "key_live_BRANCH_KEY_PLACEHOLDER"
    }
}
