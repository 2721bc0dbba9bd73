/*
 * Fills a lazy list with one entry per item, keyed by each item's key. Every row is rendered by
 * one shared ItemComposable, and all content types are null.
 */
package app.courses.directory

import androidx.compose.foundation.lazy.LazyListScope
import app.content.Course
import kotlin.Unit

class LazyListBuilder(private val items: List<ListItem>, private val onClick: (Course, String) -> Unit) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val itemComposable = ItemComposable(items, onClick, items)
        scope.items(count = items.size, key = ItemAccessor(ItemKeyProvider(), items), contentType = { null }, itemContent = { index -> itemComposable(this, index) })
    }
}
