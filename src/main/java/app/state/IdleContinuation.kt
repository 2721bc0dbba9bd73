/*
 * Runs the idle motion for a node. A child coroutine eases the node into a fixed resting pose
 * while the loop below keeps calling AnimationRunner.runWithDelay with 10000L for as long as the
 * scope is active. Each round starts oscillations on vertical offset and both arms, and it
 * animates rotation, horizontal offset and the face values toward their targets.
 */
package app.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import motion.RotationKeyframes
import transitions.GlowIdleKeyframes

class IdleContinuation(val node: KojiState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // launch returns at once, so the pose animation runs alongside the loop instead of
        // finishing before it starts.
        scope.launch {
            IdleOptions(false, null)
            val pose = KojiState(
                -0.08f,
                0.0f,
                0.0f,
                KojiState.Arms(-5.0f, 5.0f, 10),
                KojiState.Face(-0.2f, 0.0f, 0.0f, 0.0f, 443),
                null,
                null,
                26591
            )
            node.animateTo(pose)
        }
        // The check uses the scope's own context, so the loop stops only when the whole scope is
        // cancelled. The check runs again each time runWithDelay returns.
        while (scope.coroutineContext.isActive) {
            AnimationRunner.runWithDelay(scope, node, 10000L) {
                val offsetY = node.offsetY
                oscillateAsync(offsetY, Pair(-0.05f, -0.08f), 6, 10000)
                val arms = node.arms
                // Unlike the vertical offset, both arms pass an extra
                // KojiAnimationScope.frameToMillis(0, 3) argument. The left arm swings between 5
                // and 0, and the right arm mirrors it between -5 and 0.
                oscillateAsync(arms.left, Pair(5.0f, 0.0f), 6, 10000, KojiAnimationScope.frameToMillis(0, 3))
                oscillateAsync(arms.right, Pair(-5.0f, 0.0f), 6, 10000, KojiAnimationScope.frameToMillis(0, 3))
                animateAsync(node.rotation, 0.0f, RotationKeyframes(this, 2))
                animateAsync(node.offsetX, 0.0f, OffsetXKeyframes(this))
                val face = node.face
                animateAsync(face.tilt, 0.0f, TiltKeyframes(this))
                animateAsync(face.squint, -0.25f, SquintKeyframes(this))
                animateAsync(face.lookX, 0.0f, LookXKeyframes(this))
                animateAsync(face.lookY, 0.0f, LookYKeyframes(this))
                animateAsync(face.eyesOpen, 1.0f, EyesOpenKeyframes(this))
                animateAsync(face.glow, 0.0f, GlowIdleKeyframes(this, 1))
            }
        }
    }
}
