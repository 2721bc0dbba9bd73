/*
 * Two-argument callback chosen by kind. Kind 0 builds a parametrized serializer like PairCombiner
 * kind 0 but returns it wrapped by toNullable. Any other kind is a fold step: it applies each
 * ThreadContextElement to the current thread, records it in the Accumulator and returns that
 * Accumulator.
 */
package app.callbacks

import app.coroutines.Accumulator
import app.serialization.SerializersKt
import app.serialization.modules.SerializersModules
import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType

internal class SerializerCombiner(
    private val kind: Int
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(k: Any?, v: Any?): Any? {
        when (kind) {
            0 -> {
                val c = k as KClass<Any>
                val args = v as List<KType>
                val serializers = SerializerRegistry.serializersForParameters(SerializersModules.empty, args, true)!!
                return SerializerRegistry.parametrizedSerializerOrNull(c, serializers, ParameterTypesProvider(
                    args,
                    0
                ))?.let(SerializersKt::toNullable)
            }
            else -> {
                val counter = k as Accumulator
                val element = v as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // updateThreadContext returns the thread's previous state, which is stored at
                    // the same index as its element. The index advances only after both writes.
                    counter.values[counter.index] = element.updateThreadContext(counter.context)
                    counter.elements[counter.index++] = element
                }
            }
        }
        return k
    }
}
