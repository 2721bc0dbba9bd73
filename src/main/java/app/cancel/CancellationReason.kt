package app.cancel

/**
 * The reasons offered on the cancellation reason step, in display order.
 */
data class CancellationReason(val items: List<Reason>)

/**
 * One cancellation reason: its id (the row key and the value recorded when picked) and its title.
 */
data class Reason(val id: String, val title: String)
