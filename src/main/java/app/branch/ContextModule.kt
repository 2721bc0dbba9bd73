package app.branch

import analytics.AmplitudeAnalyticsProvider
import analytics.BrazeUserTracker
import analytics.CrashlyticsTracker
import analytics.FacebookAnalyticsProvider
import analytics.FirebaseAnalyticsProvider
import analytics.QueueEventTracker
import analytics.SegmentAnalyticsProvider
import analytics.NoOpAnalyticsProvider2
import analytics.SentryOptionsConfigurer
import android.app.Application
import androidx.datastore.core.DataStore
import app.graphql.queries.NetworkStateMonitor
import app.lifecycle.AppLifecycleManager
import app.store.UserStore
import com.braze.Braze
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import javax.inject.Singleton
import org.jalmeza.android.data.stores.AnalyticsStore
import org.jalmeza.android.data.BrDatabase
import org.jalmeza.android.data.stores.AppStore

/**
 * The application-context bindings of the analytics providers, built as the app's generated
 * component (app.di.AppComponent) builds them.
 */
@Module
@InstallIn(SingletonComponent::class)
object ContextModule {
    /**
     * Sentry starts here, with its options configured through the provider it returns.
     */
    @Provides
    @Singleton
    fun sentryProvider(context: Application): NoOpAnalyticsProvider2 {
        val tracker = NoOpAnalyticsProvider2()
        SentryAndroid.init(context, AndroidLogger(), SentryOptionsConfigurer(tracker))
        return tracker
    }

    @Provides
    fun crashlyticsTracker(): CrashlyticsTracker = CrashlyticsTracker

    @Provides
    @Singleton
    fun appLifecycleManager(context: Application, appStore: DataStore<AppStore>): AppLifecycleManager =
        AppLifecycleManager(context, appStore)

    @Provides
    @Singleton
    fun amplitudeProvider(context: Application, analyticsStore: DataStore<AnalyticsStore>, userStore: DataStore<UserStore>) =
        AmplitudeAnalyticsProvider(context, analyticsStore, userStore)

    @Provides
    @Singleton
    fun brazeUserTracker(context: Application, braze: Braze, analyticsStore: DataStore<AnalyticsStore>, userStore: DataStore<UserStore>) =
        BrazeUserTracker(context, braze, analyticsStore, userStore)

    @Provides
    @Singleton
    fun facebookProvider(context: Application, analyticsStore: DataStore<AnalyticsStore>) =
        FacebookAnalyticsProvider(context, analyticsStore)

    @Provides
    @Singleton
    fun firebaseProvider(context: Application, analyticsStore: DataStore<AnalyticsStore>) =
        FirebaseAnalyticsProvider(context, analyticsStore)

    @Provides
    @Singleton
    fun segmentProvider(
        context: Application,
        db: BrDatabase,
        connectivity: NetworkStateMonitor,
        analyticsStore: DataStore<AnalyticsStore>,
        userStore: DataStore<UserStore>,
    ) = SegmentAnalyticsProvider(context, db, connectivity, analyticsStore, userStore)

    @Provides
    @Singleton
    fun branchProvider(context: Application) = QueueEventTracker(context)

    @Provides
    @Singleton
    fun playInstallReferrerManager(context: Application, analyticsStore: DataStore<AnalyticsStore>, appStore: DataStore<AppStore>) =
        PlayInstallReferrerManager(context, analyticsStore, appStore)
}
