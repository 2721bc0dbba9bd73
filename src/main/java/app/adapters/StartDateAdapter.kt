/*
 * Converts the lifetime-subscription variant of the current-subscription query, which has only a
 * start date, between JSON and CurrentSubscriptionQuery.OnLifetimeSubscription. Reading uses
 * OffsetDateTime.parse and writing uses ISO_OFFSET_DATE_TIME, so a value written by toJson can be
 * read back by fromJson.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.CurrentSubscriptionQuery
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

object StartDateAdapter : Adapter<CurrentSubscriptionQuery.OnLifetimeSubscription> {
  val FIELD_NAMES = listOf("startDate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentSubscriptionQuery.OnLifetimeSubscription {
    var startDate: OffsetDateTime? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> startDate = OffsetDateTime.parse(reader.nextString()!!)
        else -> break
      }
    }

    return CurrentSubscriptionQuery.OnLifetimeSubscription(
      startDate = startDate ?: missingField(reader, "startDate")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentSubscriptionQuery.OnLifetimeSubscription) {
    writer.name("startDate")
    // The date is written as a plain string value, with its offset kept in the text.
    writer.value(value.startDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
  }
}
