package app.cancel

/**
 * Turns a list index into the mapper's result for that reason, and out-of-range indexes throw.
 */
internal class ItemContentLookup(
	private val items: List<Reason>,
	private val mapper: (Reason) -> Any?
) : Function1<Int, Any?> {
	override fun invoke(index: Int) = items.get(index).let(mapper)
}
