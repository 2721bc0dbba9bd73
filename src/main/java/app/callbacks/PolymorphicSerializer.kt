/*
 * Serializer for an open hierarchy under baseClass; ThunkSupplier kind 0 builds its descriptor on
 * first access.
 */
package app.callbacks

import app.descriptors.Descriptor
import app.serialization.core.AbstractPolymorphicSerializer
import kotlin.reflect.KClass

public class PolymorphicSerializer<T : Any>(override val baseClass: KClass<T>) : AbstractPolymorphicSerializer<T>() {

    val annotations: List<Annotation> = emptyList()

    /**
     * PUBLICATION lets threads race to build the descriptor, and only the first result is kept.
     */
    private val descriptorDelegate: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, ThunkSupplier(this, 0))

    override val descriptor: Descriptor
        get() = descriptorDelegate.value as Descriptor

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
