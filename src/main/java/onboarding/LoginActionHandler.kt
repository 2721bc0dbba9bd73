/*
 * A single Function1 whose kind chooses one of three actions, casting first, second and the
 * argument p1 to the types that action needs. Kind 0 moves the NuxEventSink to SocialSignup and
 * then passes p1 to the given sign-in function. Kind 1 writes the names of two DeeplinkTarget
 * values into a string map. Any other kind fills the keyframe builder p1 from an AnimationTimeline
 * and a ConstraintScope. The casts are unchecked, so a kind that does not match its arguments
 * fails with ClassCastException only when invoked.
 */
package onboarding

import app.deeplink.DeeplinkTarget
import app.nux.NuxDestination
import app.nux.NuxEventSink
import app.state.AnimationTimeline
import app.state.BounceEasing
import app.state.ConstraintScope

internal class LoginActionHandler(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The else branch takes every kind other than 0 and 1.
        when (kind) {
            0 -> {
                val data = first as NuxEventSink
                val signIn = second as Function1<e.j_2, Unit>
                val activity = p1 as e.j_2
                // Navigation runs before the sign-in function, so the destination is already
                // SocialSignup when that function runs.
                data.navigateTo(NuxDestination.SocialSignup)
                signIn(activity)
                Unit
            }
            1 -> {
                val actionSource1 = first as DeeplinkTarget
                val target = second as DeeplinkTarget
                val map = p1 as MutableMap<String, String>
                // Any existing values under "from" and "target" are overwritten.
                map["from"] = actionSource1.name
                map["target"] = target.name
                Unit
            }
            else -> {
                val timeline = first as AnimationTimeline
                val scope = second as ConstraintScope
                val builder = p1 as y.S_2.b_2<Float>
                builder.a = timeline.frameTime(1, 3)
                builder.a(
                    0,
                    scope.state.start.value(),
                ).b = y.C_2.d
                builder.a(
                    timeline.frameTime(0, 1),
                    0.04f,
                ).b = y.C_2.d
                // This returned value is reused as the value of the next two keyframes, at
                // frameTime(0, 4) and frameTime(1, 0).
                val constraintWeight = BounceEasing.addKeyframe(0, 3, builder, 0.49f, 0.0f)
                builder.a(
                    timeline.frameTime(0, 4),
                    constraintWeight,
                )
                builder.a(
                    timeline.frameTime(1, 0),
                    constraintWeight,
                ).b = y.C_2.d
                Unit
            }
        }
    }
}
