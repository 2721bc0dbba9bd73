/*
 * A no-argument function object that, when invoked, forwards its constructor arguments by name to
 * nextPage. This lets a click or keyboard action trigger the next-page step without holding all of
 * its inputs itself.
 */
package onboarding

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import app.nux.NuxPage
import app.nux.SignInData

/**
 * None of the thirteen values are changed after construction. Objects such as pagerState or
 * fieldValues are shared with the caller rather than copied here, and keyboardController is
 * allowed to be null.
 */
private class NextPageAction22(
    private val scope: CoroutineScope,
    private val steps: List<NuxPage>,
    private val pagerState: PagerState,
    private val fieldValues: Map<String, String>,
    private val snackbarHostState: SnackbarHostState,
    private val entryPoint: String,
    private val signInData: SignInData,
    private val onSubmit: suspend (String) -> Unit,
    private val onDone: () -> Unit,
    private val emailFocus: FocusRequester,
    private val passwordFocus: FocusRequester,
    private val nameFocus: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
) : () -> Unit {
    /**
     * Every invocation delegates to nextPage with the identical set of captured arguments and
     * returns nothing of its own.
     */
    override fun invoke() {
        nextPage(
            scope = scope,
            steps = steps,
            pagerState = pagerState,
            fieldValues = fieldValues,
            snackbarHostState = snackbarHostState,
            entryPoint = entryPoint,
            signInData = signInData,
            onSubmit = onSubmit,
            onDone = onDone,
            emailFocus = emailFocus,
            passwordFocus = passwordFocus,
            nameFocus = nameFocus,
            keyboardController = keyboardController,
        )
    }
}
