/*
 * Acts as a Crashlytics KeyValueBuilder block that records device context as string keys: the
 * locale, the mobile network operator name and country, the locale's currency code and the Google
 * Play services APK version. A null TelephonyManager leaves both network keys empty.
 */
package analytics.extensions

import android.app.Application
import android.telephony.TelephonyManager
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.crashlytics.KeyValueBuilder
import logging.Logger
import java.util.Currency
import java.util.Locale

internal class CustomKeysSetter(
    private val locale: Locale,
    private val telephony: TelephonyManager?,
    private val application: Application
) : (KeyValueBuilder) -> Unit {
    override fun invoke(builder: KeyValueBuilder) {
        with(builder) {
            key("locale", locale.toString())
            key("network", telephony?.networkOperatorName.orEmpty())
            key("networkCountry", telephony?.networkCountryIso.orEmpty())
            key(
                "currencyCode",
                try {
                    // Currency.getInstance throws for a locale without a supported country, so the
                    // failure is logged and an empty code is recorded instead.
                    Currency.getInstance(locale)?.currencyCode ?: ""
                } catch (e: Exception) {
                    Logger.e("AnalyticsStoreExt", e)
                    ""
                }
            )
            // Falls back to 0 when Google Play services is not installed
            key("playServicesVersion", GoogleApiAvailability.getInstance().getApkVersion(application).toString())
        }
    }
}
