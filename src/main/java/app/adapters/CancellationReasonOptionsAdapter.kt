package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.SubscriptionCancellationReasonsQuery

/**
 * Maps account settings holding the list of cancellation reason options.
 */
object CancellationReasonOptionsAdapter : Adapter<SubscriptionCancellationReasonsQuery.AccountSettings> {
  val FIELD_NAMES = listOf("subscriptionCancellationReasonOptions")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionCancellationReasonsQuery.AccountSettings {
    var subscriptionCancellationReasonOptions: ArrayList<SubscriptionCancellationReasonsQuery.SubscriptionCancellationReasonOption>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> {
          val optionAdapter = ObjectAdapter(NameMessageAdapter, false)
          // The list is assigned before it is filled, so the field is non-null even when the array
          // is empty.
          val options: ArrayList<SubscriptionCancellationReasonsQuery.SubscriptionCancellationReasonOption> = ListReader.readList(reader)
          subscriptionCancellationReasonOptions = options
          // Reads one option per element until the array ends; endArray then closes the array so the next
          // key can be read.
          while (reader.hasNext()) {
            options.add(optionAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.endArray()
        }
        else -> break
      }
    }

    // A missing options key is passed to missingField; an empty array gives an empty list.
    return SubscriptionCancellationReasonsQuery.AccountSettings(
      subscriptionCancellationReasonOptions = subscriptionCancellationReasonOptions ?: missingField(reader, "subscriptionCancellationReasonOptions"),
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionCancellationReasonsQuery.AccountSettings) {
    writer.name("subscriptionCancellationReasonOptions")
    val optionAdapter = ObjectAdapter(NameMessageAdapter, false)
    // beginArray opens the array and endArray closes it, matching the reader's start and end.
    writer.beginArray()
    for (option in value.subscriptionCancellationReasonOptions) {
      optionAdapter.toJson(writer, customScalarAdapters, option)
    }
    writer.endArray()
  }
}
