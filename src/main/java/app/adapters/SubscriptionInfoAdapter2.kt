/*
 * Converts the group-subscription variant of the current-subscription query between JSON and
 * CurrentSubscriptionQuery.OnGroupSubscription. fromJson collects seven keys by their FIELD_NAMES
 * position and then checks the required ones. toJson writes all seven keys in the same order. Both
 * dates are formatted here with ISO_OFFSET_DATE_TIME, which matches the OffsetDateTime.parse used
 * when reading.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import app.graphql.queries.CurrentSubscriptionQuery
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

object SubscriptionInfoAdapter2 : Adapter<CurrentSubscriptionQuery.OnGroupSubscription> {
  /**
   * Positions here are the when branch numbers below. isAdmin is index 3, so selectName returning
   * 3 reads a boolean into isAdmin, and inserting a name shifts every later index.
   */
  val FIELD_NAMES = listOf("cancelAtPeriodEnd", "cancelUrl", "currentPeriodEnd", "isAdmin", "managementUrl", "renewUrl", "startDate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentSubscriptionQuery.OnGroupSubscription {
    var cancelAtPeriodEnd: Boolean? = null
    var cancelUrl: String? = null
    var currentPeriodEnd: OffsetDateTime? = null
    var isAdmin: Boolean? = null
    var managementUrl: String? = null
    var renewUrl: String? = null
    var startDate: OffsetDateTime? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> cancelAtPeriodEnd = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> cancelUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The date string needs an offset for OffsetDateTime.parse; without one a
        // DateTimeParseException is thrown and the object is not built.
        2 -> currentPeriodEnd = OffsetDateTime.parse(reader.nextString()!!)
        // isAdmin is read with BooleanAdapter, so the value must be a JSON boolean, not a string.
        3 -> isAdmin = BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> managementUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> renewUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> startDate = OffsetDateTime.parse(reader.nextString()!!)
        else -> break
      }
    }

    // Fields left null are passed to missingField with their key for cancelAtPeriodEnd,
    // currentPeriodEnd, isAdmin and startDate; the three URL fields are allowed to stay null.
    return CurrentSubscriptionQuery.OnGroupSubscription(
      cancelAtPeriodEnd = cancelAtPeriodEnd ?: missingField(reader, "cancelAtPeriodEnd"),
      cancelUrl = cancelUrl,
      currentPeriodEnd = currentPeriodEnd ?: missingField(reader, "currentPeriodEnd"),
      isAdmin = isAdmin ?: missingField(reader, "isAdmin"),
      managementUrl = managementUrl,
      renewUrl = renewUrl,
      startDate = startDate ?: missingField(reader, "startDate")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentSubscriptionQuery.OnGroupSubscription) {
    writer.name("cancelAtPeriodEnd")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.cancelAtPeriodEnd)
    writer.name("cancelUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cancelUrl)
    writer.name("currentPeriodEnd")
    // Both dates are required fields, so format is called without a null check. The output keeps
    // the offset so that fromJson can parse it back.
    writer.value(value.currentPeriodEnd.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    writer.name("isAdmin")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isAdmin)
    writer.name("managementUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.managementUrl)
    writer.name("renewUrl")
    // A null URL is written as JSON null, so all seven keys always appear in the output.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.renewUrl)
    writer.name("startDate")
    writer.value(value.startDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
  }
}
