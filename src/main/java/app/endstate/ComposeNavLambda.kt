/*
 * Implements three callback bodies in one Function1, and kind selects which one runs: kind 0
 * builds an AnimatedContent transition, kind 1 appends a fixed string to a SecretBuilder, and any
 * other kind sets a deep link's uri pattern. Each branch casts p1 to the type its body needs, so a
 * caller must pass the matching argument for its kind or the cast throws ClassCastException. Kind
 * 0 returns a ContentTransform and the other kinds return Unit.
 */
package app.endstate

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavDeepLinkDslBuilder
import endstate2.EndstateScreen
import secrets.SecretBuilder

// Several lambdas merged into one class; [kind] picks the body that runs.
internal class ComposeNavLambda(private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as AnimatedContentTransitionScope<EndstateScreen?>
                // When the target is a Streak page the screens crossfade: the new one fades in
                // over 150 ms while the old one waits 100 ms and then fades out over 50 ms, so
                // both finish at 150 ms.
                if (scope.targetState is EndstateScreen.Streak) {
                    return fadeIn(
                        animationSpec = tween(
                            durationMillis = 150,
                            delayMillis = 0,
                        )
                    )
                        .togetherWith(fadeOut(
                            animationSpec = tween(
                                durationMillis = 50,
                                delayMillis = 100,
                            )))
                }
                // Any other target slides: new content starts one full width to the right (offset
                // it) while old content leaves one full width to the left (offset -it), both on a
                // spring of stiffness 400 that settles within 1 px on each axis.
                return slideInHorizontally(
                    animationSpec = spring(
                        stiffness = 400f,
                        visibilityThreshold = IntOffset(1, 1),
                    ),
                    initialOffsetX = { it },
                )
                    .togetherWith(slideOutHorizontally(
                        animationSpec = spring(
                            stiffness = 400f,
                            visibilityThreshold = IntOffset(1, 1),
                        ),
                        targetOffsetX = { -it },
                    ))
            }

            // Kind 1 leaves the when empty and falls through to the code after it, which treats p1
            // as a SecretBuilder.
            1 -> {
                // Handled after the when below
            }

            else -> {
                // Reached for every kind except 0 and 1.
                val it = p1 as NavDeepLinkDslBuilder
                it.uriPattern = "https://app.example/profile/all-notification-preferences"
                return Unit
            }
        }
        val secretBuilder = p1 as SecretBuilder
        secretBuilder.append("SECRET_PLACEHOLDER")
        return Unit
    }
}
