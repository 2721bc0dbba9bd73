/*
 * Holds the animated visibility values that the screen's graphics layers read.
 */
package app.lesson

import androidx.compose.runtime.FloatState

data class PostCheckoutAnimationValues(
    val buttonVisibility: FloatState,
    val messageVisibility: FloatState,
)
