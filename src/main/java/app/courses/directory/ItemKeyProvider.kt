/*
 * Uses each item's own key as its lazy-list key and ignores the index.
 */
package app.courses.directory

class ItemKeyProvider : (Int, ListItem) -> Any {
    override fun invoke(index: Int, item: ListItem): Any {
        return item.key
    }
}
