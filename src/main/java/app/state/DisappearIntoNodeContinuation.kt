/*
 * Moves the node to the KojiPose.Disappear pose before anything else. It then starts animations on
 * fade, scale, vertical offset, dissolve, both arms, glow and eye openness through
 * AnimationRunner.runWithDelay with 792L.
 */
package app.state

import keyframes.ArmKeyframes
import keyframes.GlowKeyframes
import kotlinx.coroutines.CoroutineScope

class DisappearIntoNodeContinuation(val node: KojiState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        node.transitionTo(KojiPose.Disappear.factory())
        AnimationRunner.runWithDelay(scope, node, 792L) {
            animateAsync(node.fade, 0.0f, FadeKeyframes(this))
            animateAsync(node.scale, 1.0f, ScaleKeyframes(this))
            animateAsync(node.offsetY, 0.56f, OffsetYKeyframes(this))
            animateAsync(node.dissolve, 1.0f, DissolveKeyframes(this))
            val arms = node.arms
            animateAsync(arms.left, 4.53f, ArmKeyframes(this, 1))
            // AnimationConfigurator with kind 0 fills this arm's config. The right arm targets
            // -4.53, mirroring the left arm's 4.53.
            animateAsync(arms.right, -4.53f, AnimationConfigurator(this, 0))
            val face = node.face
            animateAsync(face.glow, 0.3f, GlowKeyframes(this, 1))
            animateAsync(face.eyesOpen, 0.0f, EyesClosedKeyframes(this))
        }
    }
}
