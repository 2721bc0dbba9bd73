/*
 * Wires the subscription layer into Hilt's app-wide component. The payment API is built from the
 * network client. The manager implementation is built from the application, the user store, the
 * network monitor and that API.
 */
package app.subscription2

import android.app.Application
import androidx.datastore.core.DataStore
import app.graphql.queries.NetworkStateMonitor
import app.network.api.PaymentApi
import app.store.UserStore
import org.jalmeza.android.network.NetworkClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The one SubscriptionManagerImpl, as app.di.AppComponent builds it (case 52, a singleton), also
 * given where a SubscriptionManager is asked for.
 */
@Module
@InstallIn(SingletonComponent::class)
class SubscriptionModule {

    @Provides
    @Singleton
    fun subscriptionManagerImpl(context: Application, store: DataStore<UserStore>, monitor: NetworkStateMonitor, paymentApi: PaymentApi) =
        SubscriptionManagerImpl(context, store, monitor, paymentApi)

    @Provides
    @Singleton
    fun paymentApi(networkClient: NetworkClient): PaymentApi = PaymentApi(networkClient)

    /**
     * This binding has no scope of its own, yet it hands back the singleton impl, so the interface
     * and the class resolve to one instance.
     */
    @Provides
    fun subscriptionManager(impl: SubscriptionManagerImpl): SubscriptionManager = impl
}
