package app.league

import android.app.Application
import androidx.datastore.core.DataStore
import app.graphql.queries.NetworkStateMonitor
import app.network.api.LeaguesApi
import app.network.rest.LeaguesRestApi
import app.store.UserStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import org.jalmeza.android.network.NetworkClient
import retrofit2.Retrofit

/**
 * LeaguesManager and its two APIs, as app.di.AppComponent builds them (cases 48-50): the leagues
 * query and rank mutation over the GraphQL client and the user store, the leagues' REST endpoints
 * from the app's Retrofit.
 */
@Module
@InstallIn(SingletonComponent::class)
class LeaguesModule {

    @Provides
    @Singleton
    fun leaguesApi(networkClient: NetworkClient, userStore: DataStore<UserStore>): LeaguesApi =
        LeaguesApi(networkClient, userStore)

    @Provides
    @Singleton
    fun leaguesRestApi(retrofit: Retrofit): LeaguesRestApi = retrofit.create(LeaguesRestApi::class.java)

    @Provides
    @Singleton
    fun leaguesManager(
        context: Application,
        userStore: DataStore<UserStore>,
        connectivity: NetworkStateMonitor,
        leaguesApi: LeaguesApi,
        leaguesRestApi: LeaguesRestApi,
    ): LeaguesManager = LeaguesManager(context, userStore, connectivity, leaguesApi, leaguesRestApi)
}
