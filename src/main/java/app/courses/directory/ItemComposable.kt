/*
 * Renders one lazy-list row by index. Header items become a title block, and group items become a
 * course group with a remembered click handler and a z-order that falls with position.
 */
package app.courses.directory

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.content.Course
import app.course.ui.CourseHeader as TitleBlock
import app.ui.sizing.limitWidth
import kotlin.Unit

class ItemComposable(private val items: List<ListItem>, private val onClick: (Course, String) -> Unit, private val itemsList: List<ListItem>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Every row shares this width limit and 24 dp side padding; headers add their own top and
        // bottom spacing.
        val modifier = Modifier.limitWidth(contentWidth.dp).padding(horizontal = 24.dp)
        when (item) {
            is ListItem.ListItemKind -> {
                TitleBlock(item, modifier.padding(top = 48.dp, bottom = 16.dp))
            }
            is ListItem.ListItemGroup -> {
                // Keyed on onClick and item, so the same handler instance is reused across
                // recompositions until either of them changes.
                val clickHandler = remember(onClick, item) { ItemClickHandler(onClick, item) }
                // With 5 items, the row at index 0 gets zIndex 5 and the row at index 4 gets
                // zIndex 1.
                CourseGroup(
                    group = item,
                    onAction = clickHandler,
                    // Earlier items are drawn above later ones.
                    modifier = modifier.zIndex((itemsList.size - index).toFloat())
                )
            }
        }
    }
}
