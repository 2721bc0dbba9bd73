/*
 * Ignores its argument and returns null; INSTANCE shares one copy.
 */
package compose.content

class NullResult : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = NullResult()
    }
}
