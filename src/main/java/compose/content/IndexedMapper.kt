/*
 * Turns a numeric index into transform applied to the list element at that position.
 */
package compose.content

class IndexedMapper(val transform: (Any?) -> Any?, val items: List<Any?>) :
    (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        val position = (index as Number).toInt()
        return this.transform.invoke(this.items.get(index = position))
    }
}
