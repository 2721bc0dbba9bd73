package app.cancel

/**
 * A shared function that ignores its argument and always returns null.
 */
internal class NullSelectorFunction : Function1<Any?, Any?> {
	override fun invoke(item: Any?): Any? {
				return null
			}
	companion object {
		internal val NULL_FUNCTION = NullSelectorFunction()
	}
}
