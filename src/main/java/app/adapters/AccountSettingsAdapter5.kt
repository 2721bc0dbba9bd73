/*
 * Converts the activeUser part of the cancellation-reasons query between JSON and
 * SubscriptionCancellationReasonsQuery.ActiveUser, which holds one nullable accountSettings
 * object. Both fromJson and toJson send that value through CancellationReasonOptionsAdapter,
 * wrapped so that the nested object is opened and closed around it and so that a null is allowed.
 * Only the accountSettings key is read or written.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.ObjectAdapter
import app.graphql.queries.SubscriptionCancellationReasonsQuery

object AccountSettingsAdapter5 : Adapter<SubscriptionCancellationReasonsQuery.ActiveUser> {
  val FIELD_NAMES = listOf("accountSettings")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionCancellationReasonsQuery.ActiveUser {
    var accountSettings: SubscriptionCancellationReasonsQuery.AccountSettings? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // A JSON null here gives a null accountSettings rather than an error, and a repeated key
        // overwrites the earlier value.
        0 -> accountSettings = NullableAdapter(ObjectAdapter(CancellationReasonOptionsAdapter, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SubscriptionCancellationReasonsQuery.ActiveUser(
      accountSettings = accountSettings
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionCancellationReasonsQuery.ActiveUser) {
    writer.name("accountSettings")
    NullableAdapter(ObjectAdapter(CancellationReasonOptionsAdapter, false)).toJson(writer, customScalarAdapters, value.accountSettings)
  }
}
