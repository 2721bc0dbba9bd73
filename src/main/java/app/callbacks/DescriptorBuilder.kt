/*
 * Acts as a descriptor builder or an animation builder, chosen by kind. Kind 0 gives a
 * PolymorphicSerializer's descriptor a string "type" element and a contextual "value" element. Any
 * other kind sets a ConstraintBuilder's layout mode and keyframe constraints. Target and argument
 * are cast with as, so they must match the kind or ClassCastException is thrown. The result is
 * always Unit.
 */
package app.callbacks

import app.codec.StringSerializer
import app.descriptors.DescriptorScope
import app.descriptors.SerialKind
import app.descriptors.buildSerialDescriptor
import app.state.AnimationScope
import app.state.ConstraintAnchor
import app.state.ConstraintBuilder

internal class DescriptorBuilder(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val holder = target as PolymorphicSerializer<*>
                val builder = p1 as DescriptorScope
                builder.element("type", StringSerializer.descriptor)
                builder.element("value",
                    buildSerialDescriptor("kotlinx.serialization.Polymorphic<${holder.baseClass.simpleName}>", SerialKind.CONTEXTUAL)
                )
                builder.annotations = holder.annotations
            }
            else -> {
                val helper = target as AnimationScope
                val script = p1 as ConstraintBuilder
                val def = 3
                script.layoutMode = AnimationScope.frameToMillis(1, def)
                script.constrain(AnimationScope.frameToMillis(0, 2), 0f).anchor = ConstraintAnchor.DEFAULT
                script.constrain(AnimationScope.frameToMillis(0, 16), 10f).anchor = ConstraintAnchor.DEFAULT
                script.constrain(AnimationScope.frameToMillis(1, 1), 30f)
                script.constrain(AnimationScope.frameToMillis(1, 2), 30f)
            }
        }
        return Unit
    }
}
