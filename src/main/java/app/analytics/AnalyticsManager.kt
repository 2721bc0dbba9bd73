package app.analytics

import analytics.AmplitudeAnalyticsProvider
import analytics.BrazeUserTracker
import analytics.CrashlyticsTracker
import analytics.FacebookAnalyticsProvider
import analytics.FirebaseAnalyticsProvider
import analytics.QueueEventTracker
import analytics.SegmentAnalyticsProvider
import analytics.SentryAnalyticsProvider
import analytics.ShakeAnalyticsProvider
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds one instance of each analytics provider for App.onCreate, which registers them with
 * AnalyticsProviderHub; built with the application context and the nine providers in the order
 * the app's component passes them (Amplitude, Braze, Crashlytics, Facebook, Firebase, queue,
 * Segment, Sentry, Shake).
 */
@Singleton
class AnalyticsManager @Inject constructor(
    @ApplicationContext val context: Context,
    val firstProvider: AmplitudeAnalyticsProvider,
    val secondProvider: BrazeUserTracker,
    val thirdProvider: CrashlyticsTracker,
    val fourthProvider: FacebookAnalyticsProvider,
    val fifthProvider: FirebaseAnalyticsProvider,
    val sixthProvider: QueueEventTracker,
    val seventhProvider: SegmentAnalyticsProvider,
    val eighthProvider: SentryAnalyticsProvider,
    val ninthProvider: ShakeAnalyticsProvider,
)
