/*
 * Puts the lesson player's WebViewManager and LessonProvider into Hilt's app-wide graph, with one
 * instance of each for the whole app. The LessonProvider method takes the WebViewManager that the
 * first method provides, so the provider and every other injection of WebViewManager hold the same
 * manager.
 */
package app.lesson.state

import android.app.Application
import androidx.datastore.core.DataStore
import app.graphql.queries.NetworkStateMonitor
import app.store.UserStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import app.state.ScreenManager
import org.jalmeza.android.data.BrDatabase
import org.jalmeza.android.data.stores.AppStore
import web.ui.compose.WebViewManager

/**
 * Hilt binding of the lesson player's web view manager, built as the decompiled component's case 36
 * builds it (LessonProvider, case 34, comes in with EndstateScreenDestination).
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

    /**
     * Asking for LessonProvider first builds the WebViewManager singleton if nothing has asked for
     * it yet.
     */
    @Provides
    @Singleton
    fun lessonProvider(
        context: Application,
        screenManager: ScreenManager,
        webViewManager: WebViewManager,
        database: BrDatabase,
    ): LessonProvider = LessonProvider(context, screenManager, webViewManager, database)
}
