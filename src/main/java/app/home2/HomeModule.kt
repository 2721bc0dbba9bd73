package app.home2

import android.app.Application
import androidx.datastore.core.DataStore
import app.graphql.queries.NetworkStateMonitor
import app.network.api.HomeApi
import app.network.api.UserApi
import app.store.UserStore
import content.access.ContentAccessManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import org.jalmeza.android.data.BrDatabase
import org.jalmeza.android.network.NetworkClient

/**
 * What HomeViewModel is built from, as app.di.AppComponent builds it: HomeApi over the GraphQL
 * client and the database, the home service over connectivity, database and HomeApi, UserApi, and
 * ContentAccessManager over the user store, connectivity and UserApi.
 */
@Module
@InstallIn(SingletonComponent::class)
class HomeModule {

    @Provides
    @Singleton
    fun homeApi(networkClient: NetworkClient, db: BrDatabase): HomeApi = HomeApi(networkClient, db)

    @Provides
    @Singleton
    fun homeService(connectivityObserver: NetworkStateMonitor, db: BrDatabase, homeApi: HomeApi): HomeStateSource =
        HomeServiceImpl(connectivityObserver, db, homeApi)

    @Provides
    @Singleton
    fun userApi(networkClient: NetworkClient, userStore: DataStore<UserStore>): UserApi = UserApi(networkClient, userStore)

    @Provides
    @Singleton
    fun contentAccessManager(
        context: Application,
        userStore: DataStore<UserStore>,
        connectivityObserver: NetworkStateMonitor,
        userApi: UserApi,
    ): ContentAccessManager = ContentAccessManager(context, userStore, connectivityObserver, userApi)
}
