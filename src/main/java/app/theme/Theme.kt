package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** The app theme's values as the components read them. */
object Theme {
    /** The theme's corner shapes. */
    val shapes = BrilliantShapes()

    /** The theme's text styles (the survey's answer labels read them): the typography the app's theme provides. */
    val typography: Typography
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography
}
