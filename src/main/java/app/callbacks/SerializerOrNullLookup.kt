/*
 * Kind 0 resolves a class's serializer like SerializerLookup kind 0 and wraps a non-null result
 * with toNullable; it returns null when none is found. Kinds above 1 make a PopUpToBuilder pop up
 * to ContentKeysBottomSheetDestination with a PopUpToInclusive option. Every kind casts its
 * argument first, so a mismatched type throws ClassCastException.
 */
package app.callbacks

import app.navigation.PopUpToBuilder
import app.navigation.destinations.ContentKeysBottomSheetDestination
import app.keys.PopUpToInclusive
import app.serialization.SerializersKt
import app.serialization.core.ClassChecks
import kotlin.reflect.KClass

internal class SerializerOrNullLookup(
    private val kind: Int
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?): Any? {
        when (kind) {
            0 -> {
                val c = a as KClass<Any>
                val serializer = SerializerRegistry.serializerOrNull(c) ?: if (ClassChecks.isPolymorphicCandidate(c)) PolymorphicSerializer(c) else null
                return serializer?.let(SerializersKt::toNullable)
            }
            1 -> {
                val url = a as String
                return Unit
            }
            else -> {
                val builder = a as PopUpToBuilder
                builder.popUpTo(ContentKeysBottomSheetDestination, PopUpToInclusive())
                return Unit
            }
        }
    }
}
