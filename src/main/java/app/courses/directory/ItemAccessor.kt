/*
 * Adapts ItemKeyProvider into an index-only key lookup over the item list.
 */
package app.courses.directory

class ItemAccessor(private val itemProvider: ItemKeyProvider, private val items: List<ListItem>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return itemProvider(index, items[index])
    }
}
