/*
 * Maps each kind of navigation button to its Material icon and draws it as a clickable icon
 * button; callers choose the kind, which defaults to the back arrow, and supply the click action.
 */
package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** The icons a screen's navigation button shows. */
enum class NavIconType(val icon: ImageVector) {
    /**
     * The AutoMirrored icons flip in right-to-left layouts, so both back icons point toward the
     * start edge; the close cross is symmetric and is not mirrored.
     */
    BackChevron(Icons.AutoMirrored.Filled.KeyboardArrowLeft),
    BackArrow(Icons.AutoMirrored.Filled.ArrowBack),
    Close(Icons.Filled.Close),
}

/** A screen's back or close button. */
@Composable
fun NavButton(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    navIconType: NavIconType = NavIconType.BackArrow,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(navIconType.icon, contentDescription = contentDescription)
    }
}
