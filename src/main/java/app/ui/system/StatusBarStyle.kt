package app.ui.system

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import app.theme.isLight

/** Written from its caller (MiveRoScreen): dark or light status bar icons while the screen shows. */
@Composable
fun StatusBarStyle(darkIcons: Boolean) {
    val view = LocalView.current
    SideEffect {
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkIcons
    }
    // Leaving the screen gives the icons back to the theme's (app.state's BackHandler: dark only on a light theme).
    val themeIsLight = rememberUpdatedState(MaterialTheme.colorScheme.isLight())
    DisposableEffect(view) {
        onDispose {
            val window = (view.context as? Activity)?.window ?: return@onDispose
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = themeIsLight.value
        }
    }
}
