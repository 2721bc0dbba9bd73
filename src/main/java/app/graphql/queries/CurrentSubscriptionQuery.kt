/*
 * Declares a GraphQL query, taking no variables, that reads the active user's current subscription
 * through session and activeUser, with one inline fragment per subscription kind. The nested data
 * classes mirror that selection: Data holds Session, which holds ActiveUser, which holds
 * CurrentSubscription. CurrentSubscription carries __typename plus one nullable field per
 * fragment. adapter() wraps SessionAdapter3 in an ObjectAdapter to build Data from the response.
 * Equality and hashing depend only on the class, because instances hold no state.
 */
package app.graphql.queries

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.adapters.SessionAdapter3
import app.learn.model.Period2
import app.learn.model.RecurringInterval
import java.time.OffsetDateTime

public class CurrentSubscriptionQuery : Query<CurrentSubscriptionQuery.Data> {
  public override fun name(): String = "CurrentSubscription"

  /**
   * The root field is named "data" and has the object type "Query", matching the top of the
   * selection in document().
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  public override fun document(): String = "query CurrentSubscription { session { activeUser { currentSubscription { __typename ... on AppleSubscription { cancelAtPeriodEnd cancelUrl currentPeriodEnd managementUrl refundUrl startDate } ... on GiftSubscription { endDate period startDate } ... on GoogleSubscription { cancelAtPeriodEnd currentPeriodEnd managementUrl startDate } ... on GroupSubscription { cancelAtPeriodEnd cancelUrl currentPeriodEnd isAdmin managementUrl renewUrl startDate } ... on GroupMembershipSubscription { cancelAtPeriodEnd cancelUrl currentPeriodEnd managementUrl refundUrl } ... on LifetimeSubscription { startDate } ... on StandardSubscription { cancelAtPeriodEnd cancelUrl currentPeriodEnd managementUrl recurring { interval intervalCount } refundUrl startDate trialEnd } } } } }"

  /**
   * The id is a fixed string kept apart from document(); editing the query text does not change
   * it.
   */
  public override fun id(): String = "f5c6240efb63a692b3cfa034d8198da985417dadd2d692afd6f4552000ca573f"

  /**
   * The false flag is passed unchanged to obj together with SessionAdapter3, which
   * produces Data.
   */
  public override fun adapter(): Adapter<Data> = ObjectAdapter(SessionAdapter3, false)

  /**
   * Left empty because the operation declares no variables, so there is nothing to write for any
   * value of withDefaultValues.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
  }

  /**
   * With no variables or fields, any two instances of this class compare equal, and hashCode below
   * stays consistent with that by hashing only the class.
   */
  public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  public override fun hashCode(): Int = this::class.hashCode()

  /**
   * session: _Session_
   *
   * And its subfields:
   *
   * - activeUser: _ActiveUser_
   * - currentSubscription: _CurrentSubscription_
   * - __typename: _String_!
   * - onAppleSubscription: _AppleSubscription_
   * - onGiftSubscription: _GiftSubscription_
   * - onGoogleSubscription: _GoogleSubscription_
   * - onGroupSubscription: _GroupSubscription_
   * - onGroupMembershipSubscription: _GroupMembershipSubscription_
   * - onLifetimeSubscription: _LifetimeSubscription_
   * - onStandardSubscription: _StandardSubscription_
   */
  public data class Data(
    public val session: Session?,
  ) : Query.Data

  /**
   * The chain from session down to currentSubscription is nullable at each level, so a null
   * anywhere leaves the levels below it absent.
   */
  public data class Session(
    public val activeUser: ActiveUser?,
  )

  public data class ActiveUser(
    public val currentSubscription: CurrentSubscription?,
  )

  /**
   * __typename is the only field selected outside the fragments, and it is the only non-null one
   * here; each on* field maps to one "... on" fragment in document().
   */
  public data class CurrentSubscription(
    public val __typename: String,
    public val onAppleSubscription: OnAppleSubscription?,
    public val onGiftSubscription: OnGiftSubscription?,
    public val onGoogleSubscription: OnGoogleSubscription?,
    public val onGroupSubscription: OnGroupSubscription?,
    public val onGroupMembershipSubscription: OnGroupMembershipSubscription?,
    public val onLifetimeSubscription: OnLifetimeSubscription?,
    public val onStandardSubscription: OnStandardSubscription?,
  )

  public data class OnAppleSubscription(
    public val cancelAtPeriodEnd: Boolean,
    public val cancelUrl: String?,
    public val currentPeriodEnd: OffsetDateTime,
    public val managementUrl: String?,
    public val refundUrl: String?,
    public val startDate: OffsetDateTime,
  )

  /**
   * The gift fragment selects an endDate, which may be null, in place of currentPeriodEnd, and a
   * required Period2 value.
   */
  public data class OnGiftSubscription(
    public val endDate: OffsetDateTime?,
    public val period: Period2,
    public val startDate: OffsetDateTime,
  )

  public data class OnGoogleSubscription(
    public val cancelAtPeriodEnd: Boolean,
    public val currentPeriodEnd: OffsetDateTime,
    public val managementUrl: String?,
    public val startDate: OffsetDateTime,
  )

  public data class OnGroupSubscription(
    public val cancelAtPeriodEnd: Boolean,
    public val cancelUrl: String?,
    public val currentPeriodEnd: OffsetDateTime,
    public val isAdmin: Boolean,
    public val managementUrl: String?,
    public val renewUrl: String?,
    public val startDate: OffsetDateTime,
  )

  /**
   * Unlike the other paid kinds, the group membership fragment selects no startDate.
   */
  public data class OnGroupMembershipSubscription(
    public val cancelAtPeriodEnd: Boolean,
    public val cancelUrl: String?,
    public val currentPeriodEnd: OffsetDateTime,
    public val managementUrl: String?,
    public val refundUrl: String?,
  )

  /**
   * The lifetime fragment selects only startDate, with no period end or URLs.
   */
  public data class OnLifetimeSubscription(
    public val startDate: OffsetDateTime,
  )

  /**
   * recurring and trialEnd are the only nullable non-URL fields here; the rest mirror the Apple
   * fragment.
   */
  public data class OnStandardSubscription(
    public val cancelAtPeriodEnd: Boolean,
    public val cancelUrl: String?,
    public val currentPeriodEnd: OffsetDateTime,
    public val managementUrl: String?,
    public val recurring: Recurring?,
    public val refundUrl: String?,
    public val startDate: OffsetDateTime,
    public val trialEnd: OffsetDateTime?,
  )

  /**
   * The fields follow the nested selection "recurring { interval intervalCount }", with interval
   * typed as RecurringInterval.
   */
  public data class Recurring(
    public val interval: RecurringInterval,
    public val intervalCount: Int,
  )
}
