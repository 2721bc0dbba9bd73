/*
 * Two-argument callback chosen by kind. Kind 0 builds a parametrized serializer for a class from
 * its type arguments and backs SerializerCache.contextualSerializer. Kind 1 tells whether two User
 * states match. Any other kind is a fold step that keeps the first ThreadContextElement seen.
 */
package app.callbacks

import app.serialization.modules.SerializersModules
import app.startup.User
import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType

internal class PairCombiner(
    private val kind: Int
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(k: Any?, v: Any?): Any? {
        when (kind) {
            0 -> {
                val c = k as KClass<Any>
                val args = v as List<KType>
                // The !! throws NullPointerException if serializersForParameters returns null.
                val serializers = SerializerRegistry.serializersForParameters(SerializersModules.empty, args, true)!!
                return SerializerRegistry.parametrizedSerializerOrNull(c, serializers, ServerPickerViewModel(
                    args,
                    0
                ))
            }
            1 -> {
                val oldState = k as User
                val newState = v as User
                // Other User fields are ignored.
                return oldState.isLoggedIn == newState.isLoggedIn &&
                    oldState.isPremiumMember == newState.isPremiumMember &&
                    oldState.identity == newState.identity
            }
            else -> {
                val found = k as ThreadContextElement<*>?
                val element = v as CoroutineContext.Element
                return found ?: (element as? ThreadContextElement<*>)
            }
        }
    }
}
