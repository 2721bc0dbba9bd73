package app.endstate

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.navigation.Navigator

/**
 * The end-state screen's content, written from its compiled lambda (ScreenComposable.java): the
 * view model's states are collected and the content cross-fades with the end-state status.
 */
@Composable
internal fun ScreenComposable(viewModel: EndstateViewModel, navigator: Navigator) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val paletteColor = viewModel.colorPalette
    val courseState = viewModel.courseState.collectAsState()
    val userNameState = viewModel.userNameState.collectAsState()
    Crossfade(viewModel.endstateState.collectAsState().value, label = "endstateState") { status ->
        PaywallScreen(paletteColor, navigator, viewModel, coroutineScope, context, userNameState, courseState)(status)
    }
}
