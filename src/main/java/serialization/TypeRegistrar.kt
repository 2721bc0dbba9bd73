/*
 * Maps a class to a factory that builds its serializer from the given serializers.
 */
package serialization

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

interface TypeRegistrar {
    fun <T : Any> registerType(type: KClass<T>, factory: (List<KSerializer<*>>) -> KSerializer<*>)
}
