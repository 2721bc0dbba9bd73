package app.deeplink

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.navigation.Navigator

/**
 * The bottom navigation bar: an item for each tab of [items], shown selected while [onSelect] says
 * its screen is on show; a tap opens the tab's route through ToggleAction (popping back to it when
 * selected), which then hands the tab to [onItemClick]. [enabled] enables the items.
 */
@Composable
fun navBar(
    navigator: Navigator,
    enabled: Boolean,
    onSelect: (DeepLinkTab) -> Boolean,
    items: Set<DeepLinkTab>,
    onItemClick: (DeepLinkTab) -> Unit,
) {
    val color = NavigationBarDefaults.containerColor
    navBarSurface(Modifier, color, contentColorFor(color), NavigationBarDefaults.Elevation, 0.dp, RectangleShape) {
        Row(
            Modifier.fillMaxWidth()
                .windowInsetsPadding(NavigationBarDefaults.windowInsets)
                .height(80.dp)
                .selectableGroup(),
        ) {
            for (tab in items) {
                val selected = onSelect(tab)
                NavigationBarItem(
                    selected = selected,
                    onClick = { ToggleAction(selected, navigator, tab, onItemClick).invoke() },
                    icon = { Icon(painterResource(tab.icon()), contentDescription = null) },
                    enabled = enabled,
                    label = { Text(stringResource(tab.title()), style = MaterialTheme.typography.labelSmall) },
                )
            }
        }
    }
}

/**
 * The bar's surface: [content] on [color] in [shape], raised by the given elevations (its restart
 * lambda, ComposeLambdaTriple, hands a ComposableLambda back as the content).
 */
@Composable
@JvmName("navBarSurface")
fun navBarSurface(
    modifier: Modifier,
    color: Color,
    contentColor: Color,
    tonalElevation: Dp,
    shadowElevation: Dp,
    shape: Shape,
    content: @Composable () -> Any?,
) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = color,
        contentColor = contentColor,
        tonalElevation = tonalElevation,
        shadowElevation = shadowElevation,
    ) {
        content()
    }
}
