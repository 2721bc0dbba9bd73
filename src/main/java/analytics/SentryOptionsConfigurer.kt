/*
 * Supplies the settings that SentryAndroid.init applies at startup: DSN, release and distribution
 * labels, environment, sampling rates and privacy flags.
 */
package analytics

import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions

internal class SentryOptionsConfigurer(val provider: SentryAnalyticsProvider) :
    Sentry.OptionsConfiguration<SentryAndroidOptions> {

    /**
     * SentryAndroid.init hands in its Android options, which are set here before Sentry starts.
     */
    override fun configure(option: SentryAndroidOptions) {
        val options = option as SentryAndroidOptions
        options.apply {
            // A DSN from the sentry.dsn system property takes precedence over the built-in value.
            dsn = System.getProperty("sentry.dsn") ?: "https://YOUR_SENTRY_KEY@YOUR_ORG_ID.ingest.sentry.io/YOUR_PROJECT_ID"
            isDebug = false
            // The dist value matches the build suffix after "+" in the release string.
            dist = "511"
            release = "org.jalmeza.android@9.6.0+511"
            environment = "release"
            // Roughly 1% of transactions are traced; profiling uses a rate of 0.01 as well.
            tracesSampleRate = 0.01
            profilesSampleRate = 0.01
            isEnableUserInteractionTracing = true
            // Keeps the SDK from attaching default personal data on its own.
            isSendDefaultPii = false
        }
    }
}
