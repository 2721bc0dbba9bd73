package config

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import org.jalmeza.android.data.stores.AnalyticsStore
import org.jalmeza.android.data.stores.AppStore

/**
 * The app's JSON-file stores, one DataStore each for the whole process (as app.di.AppComponent's
 * cases 0 and 1 build them): a file that is missing or can't be decoded reads as the default value.
 * The UserStore case joins here once its class is in the build.
 */
@Module
@InstallIn(SingletonComponent::class)
class StorageModule {

    @Provides
    @Singleton
    fun analyticsStore(context: Application): DataStore<AnalyticsStore> = DataStoreFactory.create(
        DataStoreSerializer(AnalyticsStore.serializer(), "AnalyticsStore", AnalyticsStore()),
    ) { context.dataStoreFile("analyticsStore.json") }

    @Provides
    @Singleton
    fun appStore(context: Application): DataStore<AppStore> = DataStoreFactory.create(
        DataStoreSerializer(AppStore.serializer(), "AppStore", AppStore()),
    ) { context.dataStoreFile("appStore.json") }
}
