/*
 * Packs three unrelated callbacks into one (Any) -> Unit, chosen by kind: 0 runs the payload as a
 * no-argument function and ignores the receiver, 1 declares a triple serializer's descriptor
 * elements, and any other value configures a keyframe animation.
 */
package onboarding

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.KeyframesSpec
import animations.AnimationTimings
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.TripleSerializer

class MultiLambda(
    private val payload: Any,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        when (kind) {
            0 -> (payload as () -> Unit).invoke()
            1 -> {
                // No branch checks types first, so a payload or receiver that does not match kind
                // throws ClassCastException at these casts.
                val serializer = payload as TripleSerializer<*, *, *>
                val builder = receiver as ClassSerialDescriptorBuilder
                // Elements are added in first, second, third order, which fixes their indices 0 to
                // 2.
                builder.element(elementName = "first", descriptor = serializer.aSerializer.descriptor)
                builder.element(elementName = "second", descriptor = serializer.bSerializer.descriptor)
                builder.element(elementName = "third", descriptor = serializer.cSerializer.descriptor)
            }

            else -> {
                val animation = payload as AnimationTimings
                val builder = receiver as KeyframesSpec.KeyframesSpecConfig<Int>
                with(builder) {
                    durationMillis = animation.keyframeDuration(0, 2)
                    0 atFraction 1.0f using FastOutLinearInEasing
                }
            }
        }
    }
}
