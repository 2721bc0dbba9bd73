package billing

import java.time.LocalDate

/**
 * The user's subscription as the subscription screen shows it (app.subscription.SubscriptionComposables):
 * Free, or an Active plan with its kind, name, billing dates and the links that manage it.
 */
sealed class SubscriptionInfo {
    /** No plan: the screen offers Go Premium. */
    object Free : SubscriptionInfo()

    /** Unknown: no period the dates tell (PlanStatus names it with its generic label). */
    enum class Kind { Lifetime, Annual, Month, ThreeMonth, Unknown }

    /** A paid plan; [cancelled] means it ends at [end] instead of renewing. */
    open class Active(
        val kind: Kind,
        val name: String,
        val start: LocalDate?,
        val end: LocalDate?,
        override val cancelUrl: String?,
        override val renewUrl: String?,
        override val refundUrl: String?,
        private val trial: Boolean,
        private val cancelled: Boolean,
        override val manageUrl: String? = null,
    ) : SubscriptionInfo(), app.subscription.SubscriptionInfo.Renewable {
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

    /**
     * A store (Google Play) plan, for app.subscription.SubscriptionInfo.Managed: [isManagedByApp]
     * when the app's own billing holds it; [settingsUrl] goes to the store's subscription settings.
     * Its management link is also its cancel link, so the screen offers the plan's settings entry.
     */
    class Managed(
        kind: Kind, name: String, start: LocalDate?, end: LocalDate?, manageUrl: String?, cancelled: Boolean,
        override val isManagedByApp: Boolean,
        override val settingsUrl: String,
    ) : Active(kind, name, start, end, manageUrl, null, null, false, cancelled, manageUrl), app.subscription.SubscriptionInfo.Managed
}
