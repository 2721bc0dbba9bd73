/*
 * Decodes the currentSubscription union by first reading its __typename and then rereading the
 * same buffered object once for each matching fragment type, each time through that type's own
 * adapter. Reading depends on the reader supporting rewind, which CurrentSubscriptionAdapter
 * provides by wrapping this adapter in a buffered ObjectAdapter. The result keeps the typename and
 * one nullable field per subscription kind. Writing emits the typename and then merges the fields
 * of every non-null fragment into the same JSON object.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes
import app.graphql.queries.CurrentSubscriptionQuery.CurrentSubscription
import app.graphql.queries.CurrentSubscriptionQuery.OnAppleSubscription
import app.graphql.queries.CurrentSubscriptionQuery.OnGiftSubscription
import app.graphql.queries.CurrentSubscriptionQuery.OnGoogleSubscription
import app.graphql.queries.CurrentSubscriptionQuery.OnGroupMembershipSubscription
import app.graphql.queries.CurrentSubscriptionQuery.OnGroupSubscription
import app.graphql.queries.CurrentSubscriptionQuery.OnLifetimeSubscription
import app.graphql.queries.CurrentSubscriptionQuery.OnStandardSubscription

object SubscriptionUnionAdapter: Adapter<CurrentSubscription> {
  /**
   * Only __typename is selected in this first pass; the other fields of the object are left for
   * the fragment adapters to read after a rewind.
   */
  val RESPONSE_FIELDS = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentSubscription {
    // Both lookups come from customScalarAdapters and feed every possibleTypes check below.
    val deferredFragmentIdentifiers = customScalarAdapters.deferredFragmentIdentifiers
    val falseVariables = customScalarAdapters.falseVariables
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without a typename no fragment can be chosen, so the read fails with an
    // IllegalStateException instead of returning an empty subscription.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    var onAppleSubscription: OnAppleSubscription? = null
    // evaluate tests the typename against the single listed type, also passing falseVariables and
    // the deferred fragment ids; for example, typename "AppleSubscription" makes only this check
    // true, and the other six fields stay null.
    if (possibleTypes("AppleSubscription").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
      // Rewind so the fragment adapter reads the object again from its start.
      reader.rewind()
      onAppleSubscription = SubscriptionDetailsAdapter.fromJson(reader, customScalarAdapters)
    }
    var onGiftSubscription: OnGiftSubscription? = null
    // Every match rewinds with reader.rewind() first, because the previous read left the reader past
    // the object's fields.
    if (possibleTypes("GiftSubscription").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onGiftSubscription = BillingPeriodAdapter.fromJson(reader, customScalarAdapters)
    }
    var onGoogleSubscription: OnGoogleSubscription? = null
    // The branches are separate if statements rather than an else chain, so their order only
    // decides the order in which fragment adapters consume the reader.
    if (possibleTypes("GoogleSubscription").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onGoogleSubscription = SubscriptionInfoAdapter.fromJson(reader, customScalarAdapters)
    }
    var onGroupSubscription: OnGroupSubscription? = null
    if (possibleTypes("GroupSubscription").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onGroupSubscription = SubscriptionInfoAdapter2.fromJson(reader, customScalarAdapters)
    }
    var onGroupMembershipSubscription: OnGroupMembershipSubscription? = null
    if (possibleTypes("GroupMembershipSubscription").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onGroupMembershipSubscription = SubscriptionDetailsAdapter2.fromJson(reader,
          customScalarAdapters)
    }
    var onLifetimeSubscription: OnLifetimeSubscription? = null
    if (possibleTypes("LifetimeSubscription").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onLifetimeSubscription = StartDateAdapter.fromJson(reader, customScalarAdapters)
    }
    // An unknown typename matches none of the seven checks, so the result carries just the
    // typename with every fragment field null.
    var onStandardSubscription: OnStandardSubscription? = null
    if (possibleTypes("StandardSubscription").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onStandardSubscription = RecurringSubscriptionAdapter.fromJson(reader, customScalarAdapters)
    }
    return CurrentSubscription(
        __typename = typename,
        onAppleSubscription = onAppleSubscription,
        onGiftSubscription = onGiftSubscription,
        onGoogleSubscription = onGoogleSubscription,
        onGroupSubscription = onGroupSubscription,
        onGroupMembershipSubscription = onGroupMembershipSubscription,
        onLifetimeSubscription = onLifetimeSubscription,
        onStandardSubscription = onStandardSubscription,
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CurrentSubscription) {
    // The typename goes first; after it, each non-null fragment adapter writes its own fields
    // directly into the current object, without a wrapping name.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    value.onAppleSubscription?.let { SubscriptionDetailsAdapter.toJson(writer, customScalarAdapters,
        it) }
    value.onGiftSubscription?.let { BillingPeriodAdapter.toJson(writer, customScalarAdapters,
        it) }
    value.onGoogleSubscription?.let { SubscriptionInfoAdapter.toJson(writer, customScalarAdapters,
        it) }
    value.onGroupSubscription?.let { SubscriptionInfoAdapter2.toJson(writer, customScalarAdapters,
        it) }
    value.onGroupMembershipSubscription?.let { SubscriptionDetailsAdapter2.toJson(writer,
        customScalarAdapters, it) }
    value.onLifetimeSubscription?.let { StartDateAdapter.toJson(writer, customScalarAdapters, it)
        }
    value.onStandardSubscription?.let { RecurringSubscriptionAdapter.toJson(writer,
        customScalarAdapters, it) }
  }
}
