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
import app.store.UserStore

/**
 * The app's JSON-file stores, one DataStore each for the whole process (as app.di.AppComponent's
 * cases 0, 1 and 2 build them): a file that is missing or can't be decoded reads as the default value.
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

    @Provides
    @Singleton
    fun userStore(context: Application): DataStore<UserStore> = DataStoreFactory.create(
        DataStoreSerializer(UserStore.serializer(), "UserStore", UserStore()),
    ) { context.dataStoreFile("userStore.json") }
}
