/*
 * Zero-argument supplier chosen by kind. Kind 0 is the lazy initializer behind
 * PolymorphicSerializer.descriptor. It builds an OPEN polymorphic descriptor filled by
 * DescriptorBuilder kind 0 and wraps it, with the base class, in a PolymorphicDescriptor. Other
 * kinds pass a JSONObject target to n0_2.a and return its result.
 */
package app.callbacks

import app.descriptors.DescriptorScope
import app.descriptors.PolymorphicDescriptor
import app.descriptors.PolymorphicKind
import app.descriptors.buildSerialDescriptor
import com.braze.managers.n0_2
import org.json.JSONObject

internal class ThunkSupplier(
    private val target: Any,
    private val kind: Int
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val holder = target as PolymorphicSerializer<*>
                return PolymorphicDescriptor(
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic",
                        PolymorphicKind.OPEN,
                        builder = DescriptorBuilder(holder, 0) as DescriptorScope.() -> Unit
                    ),
                    holder.baseClass
                )
            }
            else -> {
                val params = target as JSONObject
                return n0_2.a(params)
            }
        }
    }
}
