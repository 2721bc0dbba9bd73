/*
 * Keeps a swappable component factory, a subscriber list and a config store. On construction it
 * wraps itself in a SubscriptionRegistration and hands that to the provider's whenAvailable.
 */
package app.registry

import app.config.ConfigStore
import app.deferred.Deferred
import app.factory.ComponentFactory
import app.factory.ComponentFactoryImpl
import app.provider.SubscriberProvider
import app.registrar.SubscriptionRegistrar
import kotlin.jvm.internal.D_2

class SubscriberHub(provider: Deferred<SubscriberProvider>) {

    @Volatile
    @JvmField
    var factory: ComponentFactory = ComponentFactoryImpl()
    @JvmField
    val subscribers: ArrayList<Any?> = ArrayList()
    @Volatile
    @JvmField
    var configStore: ConfigStore = D_2()

    init {
        // The fields above are initialised before this block runs, so the registration already
        // sees them. The cast throws ClassCastException if the provider is not a
        // SubscriptionRegistrar.
        val registration = SubscriptionRegistration(this)
        (provider as SubscriptionRegistrar).whenAvailable(registration)
    }
}
