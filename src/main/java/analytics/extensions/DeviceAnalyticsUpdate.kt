/*
 * Collects device details for analytics in four coroutines started together on the IO dispatcher
 * and suspends until all of them finish. One ensures a user id, one stores a web user agent with
 * an app suffix, and one tracks the Firebase installation id. The fourth reads telephony and
 * configuration data, sets Crashlytics custom keys and writes country, carrier, connectivity and
 * locale fields. The two writes shown build a copy of the current store value inside updateData,
 * so each keeps the fields it does not set.
 */
package analytics.extensions

import android.telephony.TelephonyManager
import android.webkit.WebSettings
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.setCustomKeys
import connectivity.ConnectivityTester
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import logging.Logger
import org.jalmeza.android.App

suspend fun CoroutineScope.updateDeviceAnalytics(app: App) {
    val store = app.analyticsStore

    // awaitAll waits for every task and rethrows if any of them fails.
    listOf(
        async(context = Dispatchers.IO) {
            store.ensureUserId()
        },

        async(context = Dispatchers.IO) {
            // Reading the default user agent can throw; the error is logged and the value becomes
            // null.
            val userAgent = try {
                WebSettings.getDefaultUserAgent(app)
            } catch (e: Exception) {
                Logger.e("AnalyticsStoreExt", e)
                null
            }

            // With a null agent this gives " learnapp-android-9.6.0", and trim drops the leading
            // space.
            val browserAgent = "${userAgent.orEmpty()} learnapp-android-9.6.0".trim()
            store.updateData {
                it.copy(
                    userAgent = browserAgent
                )
            }
        },

        async(context = Dispatchers.IO) {
            store.trackFirebaseInstallId()
        },

        async(context = Dispatchers.IO) {
            val telephonyManager = ContextCompat.getSystemService(
                app,
                TelephonyManager::class.java
            )

            // Empty ISO codes become null so that the next fallback in the chain is used.
            val telephonyNetworkCountry = telephonyManager?.networkCountryIso
                ?.uppercase(Locale.ROOT)
                ?.takeIf { it.isNotEmpty() }

            val telephonySimCountry = telephonyManager?.simCountryIso
                ?.uppercase(Locale.ROOT)
                ?.takeIf { it.isNotEmpty() }

            val appConfigurationLocale = LocaleListCompat.wrap(app.resources.configuration.locales).get(0)
                ?: Locale.getDefault()

            // For example, network "" and SIM "de" give "DE"; if both are missing, the locale
            // country is used.
            val trackingCountry = telephonyNetworkCountry ?:
                telephonySimCountry ?: appConfigurationLocale.country.uppercase(Locale.ROOT)

            FirebaseCrashlytics.getInstance().setCustomKeys(
                CustomKeysSetter(
                    locale =
                    appConfigurationLocale,
                    telephony =
                    telephonyManager,
                    application = app
                )
            )

            // Carrier, network and SIM codes keep their stored values when the current reading is
            // missing or empty.
            store.updateData {
                it.copy(
                    countryCodeIso = trackingCountry,
                    // The stored region only stays valid while the country is unchanged.
                    region = if (it.countryCodeIso == trackingCountry) it.region else null,
                    carrier = telephonyManager?.networkOperatorName?.takeIf { it.isNotEmpty() } ?:
                        it.carrier,
                    networkIso = telephonyNetworkCountry ?: it.networkIso,
                    simIso = telephonySimCountry ?: it.simIso,
                    connectivity = ConnectivityTester.invoke(),
                    localeIso = appConfigurationLocale.country.uppercase(Locale.ROOT)
                )
            }
        }
    ).awaitAll()
}
