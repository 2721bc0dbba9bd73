/*
 * Builds descriptors or animation keyframes chosen by kind, casting target and argument to match.
 * Kind 0 describes a sealed hierarchy as a string "type" element plus a contextual "value"
 * element. The children of "value", one per subclass, come from MultiDescriptorBuilder kind 0, and
 * the hierarchy's annotations are copied over. Other kinds set ConstraintBuilder keyframes. The
 * result is always Unit.
 */
package app.callbacks

import app.codec.StringSerializer
import app.descriptors.DescriptorScope
import app.descriptors.SerialKind
import app.descriptors.buildSerialDescriptor
import app.state.AnimationScope
import app.state.ConstraintAnchor
import app.state.ConstraintBuilder

internal class SealedDescriptorBuilder(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val holder = target as ScreenComposables
                val builder = p1 as DescriptorScope
                builder.element("type", StringSerializer.descriptor)
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Sealed<${holder.baseClass.simpleName}>",
                        SerialKind.CONTEXTUAL,
                        builder = MultiDescriptorBuilder(holder, 0) as DescriptorScope.() -> Unit
                    )
                )
                builder.annotations = holder.annotations
            }
            else -> {
                val helper = target as AnimationScope
                val script = p1 as ConstraintBuilder
                script.layoutMode = AnimationScope.frameToMillis(0, 20)
                script.constrain(AnimationScope.frameToMillis(0, 3), 0f).anchor = ConstraintAnchor.DEFAULT
                script.constrain(AnimationScope.frameToMillis(0, 5), 0.5f).anchor = ConstraintAnchor.DEFAULT
            }
        }
        return Unit
    }
}
