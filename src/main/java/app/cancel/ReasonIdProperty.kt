package app.cancel

/**
 * A function object that returns a reason's id, used as its lazy-list key.
 */
internal class ReasonIdProperty : Function1<Reason, String> {
	override fun invoke(reason: Reason) = reason.id
	companion object {
		internal val ID_PROPERTY = ReasonIdProperty()
	}
}
