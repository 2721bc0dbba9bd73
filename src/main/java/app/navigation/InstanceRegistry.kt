package app.navigation

import app.braze.BrazeConfig
import kotlin.reflect.KClass

internal class InstanceRegistry<T : Any>(
    config: BrazeConfig,
) : InstanceProvider<T> {
    private val instances = mutableMapOf<Class<*>, Any>()

    override fun getInstance(kClass: KClass<*>): T {
        val klass = kClass.java
        var instance = instances[klass]

        // Fall back to any stored instance of a subtype and cache it under the requested class.
        if (instance == null) {
            // When several stored instances match, the first in map iteration order wins, and
            // later calls keep returning it from the cache.
            instance = instances.values.firstOrNull { instance -> klass.isAssignableFrom(instance::class.java) }
            if (instance != null) {
                instances[klass] = instance
            }
        }

        // The cast to T is unchecked; a stored instance of the wrong type surfaces only where the
        // caller uses it.
        return (instance ?: throw RuntimeException("${klass.simpleName} was requested, but it is not present"))
            as T
    }
}
