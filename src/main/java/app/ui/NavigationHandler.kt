package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.navigation.Navigator
import com.ramcosta.composedestinations.spec.Direction
import kotlinx.coroutines.flow.Flow

/** Navigates to each direction the commands flow sends, while in the composition. */
@Composable
internal fun NavigationHandler(commands: Flow<Direction>, navigator: Navigator) {
    LaunchedEffect(commands, navigator) {
        commands.collect { navigator.navigate(it, null) }
    }
}
