/*
 * Renders one pager page by looking up its slide and showing the slide's title, description and
 * content through TitleWithSubtitle inside the shared padding.
 */
package app.endstate2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun PagerScope.EndstatePagerItem(
    page: Int,
    items: List<EndstateSlide>,
    scope: EndstatePageScope,
    padding: Padding
) {
    // page must be a valid index into items, so a page count larger than the list throws
    // IndexOutOfBoundsException here.
    val item = items[page]
    val modifier = BorderModifiers.padded(Modifier.fillMaxSize(), padding, false)

    TitleWithSubtitle(
        scope = scope,
        modifier = modifier,
        title = stringResource(item.titleId),
        subtitle = stringResource(item.descriptionId),
        content = EndstateSlideContent(item)
    )
}
