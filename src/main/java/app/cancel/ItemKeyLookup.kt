package app.cancel

/**
 * Maps a list index to the lazy-list key that the mapper derives from that reason.
 */
internal class ItemKeyLookup(private val items: List<Reason>, private val mapper: (Reason) -> String) : Function1<Int, Any> {
	override fun invoke(index: Int) = items.get(index).let(mapper)
}
