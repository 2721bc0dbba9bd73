/*
 * Parses the activeUser object of the current subscription query, whose only field,
 * currentSubscription, is a union decoded by SubscriptionUnionAdapter.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import app.graphql.queries.CurrentSubscriptionQuery.ActiveUser
import app.graphql.queries.CurrentSubscriptionQuery.CurrentSubscription

object CurrentSubscriptionAdapter: Adapter<ActiveUser> {
  val RESPONSE_FIELDS = listOf("currentSubscription")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActiveUser {
    var currentSubscription: CurrentSubscription? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // The ObjectAdapter is built with buffering on because SubscriptionUnionAdapter rewinds
        // the reader to reread the object for each matching type; NullableAdapter lets a JSON null
        // become a null subscription.
        0 -> currentSubscription = NullableAdapter(ObjectAdapter(SubscriptionUnionAdapter,
            true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActiveUser(
        currentSubscription = currentSubscription,
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ActiveUser) {
    writer.name("currentSubscription")
    // toJson wraps the adapter the same way, so a user without a subscription is written as null.
    NullableAdapter(ObjectAdapter(SubscriptionUnionAdapter, true)).toJson(writer, customScalarAdapters,
        value.currentSubscription)
  }
}
