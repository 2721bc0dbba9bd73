package app.lesson.state

import android.app.Application
import androidx.datastore.core.DataStore
import app.graphql.queries.NetworkStateMonitor
import app.state.ScreenManager
import app.store.UserStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import org.jalmeza.android.data.BrDatabase
import org.jalmeza.android.data.stores.AppStore
import web.ui.compose.WebViewManager

/**
 * Hilt bindings of the lesson player's singletons, built as the decompiled component's cases 34
 * (LessonProvider) and 36 (WebViewManager) build them.
 */
@Module
@InstallIn(SingletonComponent::class)
class LessonModule {
    @Provides
    @Singleton
    fun webViewManager(
        context: Application,
        appStore: DataStore<AppStore>,
        userStore: DataStore<UserStore>,
        networkStateMonitor: NetworkStateMonitor,
    ): WebViewManager = WebViewManager(context, appStore, userStore, networkStateMonitor)

    @Provides
    @Singleton
    fun lessonProvider(
        context: Application,
        screenManager: ScreenManager,
        webViewManager: WebViewManager,
        database: BrDatabase,
    ): LessonProvider = LessonProvider(context, screenManager, webViewManager, database)
}
