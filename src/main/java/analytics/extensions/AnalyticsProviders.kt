package analytics.extensions

import android.app.Application
import analytics.AmplitudeAnalyticsProvider
import analytics.BrazeUserTracker
import analytics.CrashlyticsTracker
import analytics.FacebookAnalyticsProvider
import analytics.FirebaseAnalyticsProvider
import analytics.QueueEventTracker
import analytics.SegmentAnalyticsProvider
import analytics.SentryAnalyticsProvider
import analytics.ShakeAnalyticsProvider

/**
 * Holder for every analytics provider instance. Only application may be null; each provider must be
 * supplied at construction.
 */
class AnalyticsProviders(
    val application: Application?,
    val amplitude: AmplitudeAnalyticsProvider,
    val braze: BrazeUserTracker,
    val crashlytics: CrashlyticsTracker,
    val facebook: FacebookAnalyticsProvider,
    val firebase: FirebaseAnalyticsProvider,
    val branch: QueueEventTracker,
    val segment: SegmentAnalyticsProvider,
    val sentry: SentryAnalyticsProvider,
    val shake: ShakeAnalyticsProvider,
)
