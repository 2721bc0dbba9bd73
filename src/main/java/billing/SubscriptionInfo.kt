package billing

import java.time.LocalDate

/**
 * The user's subscription as the subscription screen shows it (app.subscription.SubscriptionComposables):
 * Free, or an Active plan with its kind, name, billing dates and the links that manage it.
 */
sealed class SubscriptionInfo {
    /** No plan: the screen offers Go Premium. */
    object Free : SubscriptionInfo()

    enum class Kind { Lifetime, Annual, Month, ThreeMonth }

    /** A paid plan; [cancelled] means it ends at [end] instead of renewing. */
    open class Active(
        val kind: Kind,
        val name: String,
        val start: LocalDate?,
        val end: LocalDate?,
        val cancelUrl: String?,
        val renewUrl: String?,
        val refundUrl: String?,
        private val trial: Boolean,
        private val cancelled: Boolean,
    ) : SubscriptionInfo() {
        fun isLifetime(): Boolean = kind == Kind.Lifetime
        fun isTrial(): Boolean = trial
        fun isCancelled(): Boolean = cancelled
    }

    /** A purchase the store has not confirmed yet. */
    class Pending(kind: Kind, name: String, start: LocalDate?) :
        Active(kind, name, start, null, null, null, null, false, false)

    /** A plan whose payment failed and which the store holds. */
    class OnHold(kind: Kind, name: String, start: LocalDate?, end: LocalDate?) :
        Active(kind, name, start, end, null, null, null, false, false)

    /** A plan cancelled on [date]. */
    class Cancelled(kind: Kind, name: String, start: LocalDate?, end: LocalDate?, val date: LocalDate?) :
        Active(kind, name, start, end, null, null, null, false, true)
}
