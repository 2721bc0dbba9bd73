package app.branch

import analytics.CrashlyticsTracker
import analytics.NoOpAnalyticsProvider2
import analytics.SentryOptionsConfigurer
import android.app.Application
import androidx.datastore.core.DataStore
import app.lifecycle.AppLifecycleManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import javax.inject.Singleton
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
}
