package factories

/**
 * The initializer DeepLinks hands to lazy(): yields the value it was made with.
 */
class LazyFactory(private val value: Int) : () -> Any {
    override fun invoke(): Any = value
}
