/*
 * Supplies the sheet's surface styling. One function gives its content a content color and added
 * tonal elevation; the other hosts a SheetNavigator in a sheet whose shape and color come from the
 * theme. Both derive their elevation from Elevations.sheet through P0.E_2.d.
 */
package navbar

import androidx.compose.material3.LocalAbsoluteTonalElevation
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.design.Elevations
import app.sheet.SheetNavigator
import app.sheet.SheetNavigatorHost
import app.theme.LocalAppShapes
import app.braze.ContentScope

object NavigatorComposables {
    private val sheetElevation = Elevations.sheet

    // Provides surface content color and raised tonal elevation to [content].
    @Composable
    fun ContentScope.ProvideSurfaceLocals(
        content: @Composable () -> Unit
    ) {
        val elevation = P0.E_2.d(sheetElevation)
        // Tonal elevation adds to the enclosing value, so nesting accumulates: with 1.dp above and
        // a derived 3.dp, the content sees 4.dp.
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colorScheme.contentColorFor(MaterialTheme.colorScheme.surface),
            LocalAbsoluteTonalElevation provides LocalAbsoluteTonalElevation.current + elevation,
        ) {
            content()
        }
    }

    @Composable
    fun NavigatorSheet(
        navigator: SheetNavigator,
        modifier: Modifier,
        content: @Composable () -> Unit
    ) {
        val elevation = P0.E_2.d(sheetElevation)
        val shape = LocalAppShapes.current.sheet
        // The container is the theme surface, tinted for the derived elevation.
        val containerColor = MaterialTheme.colorScheme.surfaceColorAtElevation(elevation)
        // The arguments are positional, so their order must follow SheetNavigatorHost's parameter
        // list exactly.
        SheetNavigatorHost(
            navigator,
            modifier,
            false,
            shape,
            0.dp,
            containerColor,
            MaterialTheme.colorScheme.contentColorFor(MaterialTheme.colorScheme.surface),
            Color.Transparent,
            content,
        )
    }
}
