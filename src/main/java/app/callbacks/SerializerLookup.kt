/*
 * Kind 0 returns the registered serializer for a class. If there is none, it returns a
 * PolymorphicSerializer when ClassChecks accepts the class, and null otherwise. Other kinds set a
 * DeepLinkBuilder's uri.
 */
package app.callbacks

import app.navigation.DeepLinkBuilder
import app.serialization.core.ClassChecks
import kotlin.reflect.KClass

internal class SerializerLookup(
    private val kind: Int
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?): Any? {
        when (kind) {
            0 -> {
                val c = a as KClass<Any>
                return SerializerRegistry.serializerOrNull(c) ?: if (ClassChecks.isPolymorphicCandidate(c)) PolymorphicSerializer(c) else null
            }
            else -> {
                val params = a as DeepLinkBuilder
                params.uri = "https://app.example/home"
            }
        }
        return Unit
    }
}
