package analytics

import app.startup.User
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The analytics provider that gives crash reports their user and a trail of the screens seen
 * before a crash.
 */
object CrashlyticsTracker : AnalyticsProvider {
    val crashlytics: FirebaseCrashlytics
        get() = FirebaseCrashlytics.getInstance()

    override suspend fun trackScreenView(screen: String, className: String?) {
        FirebaseCrashlytics.getInstance().log("screen_view: $screen")
    }

    override suspend fun updateUser(user: User) {
        FirebaseCrashlytics.getInstance().setUserId(user.identity)
    }
}
