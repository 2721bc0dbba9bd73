package cancellation

import billing.SubscriptionStatus

/**
 * One page of the cancellation flow. Every step knows the plan being cancelled.
 */
sealed interface CancellationStep {
    val plan: SubscriptionStatus

    /** The plan overview the flow opens with. */
    data class Summary(override val plan: SubscriptionStatus) : CancellationStep

    /** What the user keeps with premium (the comparison, or the trial reminder for a trial). */
    data class Info(override val plan: SubscriptionStatus) : CancellationStep

    /** The reasons to pick from. */
    data class Options(override val plan: SubscriptionStatus, val options: List<Option>) : CancellationStep {
        data class Option(val id: String, val title: String) : java.io.Serializable
    }

    /** The last page, before the plan's management opens. */
    data class Done(override val plan: SubscriptionStatus) : CancellationStep
}
