package app.adapters

import app.graphql.queries.CurrentSubscriptionQuery.CurrentSubscription
import app.graphql.queries.CurrentSubscriptionQuery.OnAppleSubscription
import app.graphql.queries.CurrentSubscriptionQuery.OnGiftSubscription
import app.graphql.queries.CurrentSubscriptionQuery.OnGoogleSubscription
import app.graphql.queries.CurrentSubscriptionQuery.OnGroupMembershipSubscription
import app.graphql.queries.CurrentSubscriptionQuery.OnGroupSubscription
import app.graphql.queries.CurrentSubscriptionQuery.OnLifetimeSubscription
import app.graphql.queries.CurrentSubscriptionQuery.OnStandardSubscription

/**
 * Decodes the current subscription union, choosing branches by "__typename".
 */
object SubscriptionUnionAdapter: J4.a_2<CurrentSubscription> {
  val RESPONSE_FIELDS = listOf("__typename")
  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2):
      CurrentSubscription {
    // Both lookups come from customScalarAdapters and feed every J4.k_2.b type check below.
    val scalarAdapters = customScalarAdapters.b
    val knownTypenames = customScalarAdapters.a
    var typename: String? = null
    // Only "__typename" is read in this pass; each matching branch reads its own fields
    // afterwards.
    while (true) {
      when (reader.n1(RESPONSE_FIELDS)) {
        0 -> typename = J4.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // A union without a typename cannot be resolved, so this fails rather than returning empty
    // branches.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    var onAppleSubscription: OnAppleSubscription? = null
    // Each of the seven type checks runs independently, so several branches may be filled for one
    // object.
    if (J4.k_2.b(J4.k_2.c("AppleSubscription"), knownTypenames, typename, scalarAdapters)) {
      // Rewind so the fragment adapter reads the object again from its start.
      reader.K()
      onAppleSubscription = SubscriptionDetailsAdapter.b(reader, customScalarAdapters)
    }
    var onGiftSubscription: OnGiftSubscription? = null
    // Every match rewinds with reader.K() first, because the previous read left the reader past
    // the object's fields.
    if (J4.k_2.b(J4.k_2.c("GiftSubscription"), knownTypenames, typename, scalarAdapters)) {
      reader.K()
      onGiftSubscription = BillingPeriodAdapter.b(reader, customScalarAdapters)
    }
    var onGoogleSubscription: OnGoogleSubscription? = null
    if (J4.k_2.b(J4.k_2.c("GoogleSubscription"), knownTypenames, typename, scalarAdapters)) {
      // Branch order here is the order the object is re-read; the writer follows the same order.
      reader.K()
      onGoogleSubscription = SubscriptionInfoAdapter.b(reader, customScalarAdapters)
    }
    var onGroupSubscription: OnGroupSubscription? = null
    if (J4.k_2.b(J4.k_2.c("GroupSubscription"), knownTypenames, typename, scalarAdapters)) {
      reader.K()
      onGroupSubscription = SubscriptionInfoAdapter2.b(reader, customScalarAdapters)
    }
    var onGroupMembershipSubscription: OnGroupMembershipSubscription? = null
    // GroupMembershipSubscription is checked after GroupSubscription; each has its own adapter.
    if (J4.k_2.b(J4.k_2.c("GroupMembershipSubscription"), knownTypenames, typename, scalarAdapters)) {
      reader.K()
      onGroupMembershipSubscription = SubscriptionDetailsAdapter2.b(reader,
          customScalarAdapters)
    }
    var onLifetimeSubscription: OnLifetimeSubscription? = null
    // For an unknown typename no check matches and every branch stays null, but typename is still
    // returned.
    if (J4.k_2.b(J4.k_2.c("LifetimeSubscription"), knownTypenames, typename, scalarAdapters)) {
      reader.K()
      onLifetimeSubscription = StartDateAdapter.b(reader, customScalarAdapters)
    }
    var onStandardSubscription: OnStandardSubscription? = null
    if (J4.k_2.b(J4.k_2.c("StandardSubscription"), knownTypenames, typename, scalarAdapters)) {
      reader.K()
      onStandardSubscription = RecurringSubscriptionAdapter.b(reader, customScalarAdapters)
    }
    // Only the typename is guaranteed; branches are null unless matched.
    return CurrentSubscription(
        typename = typename,
        onAppleSubscription = onAppleSubscription,
        onGiftSubscription = onGiftSubscription,
        onGoogleSubscription = onGoogleSubscription,
        onGroupSubscription = onGroupSubscription,
        onGroupMembershipSubscription = onGroupMembershipSubscription,
        onLifetimeSubscription = onLifetimeSubscription,
        onStandardSubscription = onStandardSubscription,
        )
  }

  /**
   * Writes "__typename" first, then each non-null branch's fields into the same object.
   */
  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2,
      value: CurrentSubscription) {
    writer.u1("__typename")
    J4.b_2.a.a(writer, customScalarAdapters, value.typename)
    value.onAppleSubscription?.let { SubscriptionDetailsAdapter.a(writer, customScalarAdapters,
        it) }
    value.onGiftSubscription?.let { BillingPeriodAdapter.a(writer, customScalarAdapters,
        it) }
    value.onGoogleSubscription?.let { SubscriptionInfoAdapter.a(writer, customScalarAdapters,
        it) }
    value.onGroupSubscription?.let { SubscriptionInfoAdapter2.a(writer, customScalarAdapters,
        it) }
    value.onGroupMembershipSubscription?.let { SubscriptionDetailsAdapter2.a(writer,
        customScalarAdapters, it) }
    value.onLifetimeSubscription?.let { StartDateAdapter.a(writer, customScalarAdapters, it)
        }
    value.onStandardSubscription?.let { RecurringSubscriptionAdapter.a(writer,
        customScalarAdapters, it) }
  }
}
