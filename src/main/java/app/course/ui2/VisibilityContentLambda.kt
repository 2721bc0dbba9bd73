/*
 * Builds the content block for an animated-visibility container. The returned composable lambda
 * captures the text-field state, focus requester, keyboard options and actions, a count and three
 * String callbacks. Each time it composes, it forwards them with ContentScope to
 * ServerEqualsPredicate.Content.
 */
package app.course.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.ui.components.ContentScope
import app.ui.components.TextFieldState

/**
 * Nothing is drawn until the returned lambda runs inside an AnimatedVisibilityScope, and that
 * receiver scope is not passed on.
 */
fun visibilityContentLambda(
    modifier: Modifier,
    visibleItems: TextFieldState,
    count: Int,
    state: FocusRequester,
    endstateAlignment: KeyboardOptions,
    edgeType: KeyboardActions,
    onShown: (String) -> Unit,
    onClick: (String) -> Unit,
    onLongClick: (String) -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    ServerEqualsPredicate.Content(
        ContentScope,
        modifier,
        visibleItems,
        count,
        state,
        endstateAlignment,
        edgeType,
        onShown,
        onClick,
        onLongClick
    )
}
