package app.adapters

import app.graphql.queries.StartPersonalDataExportMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/**
 * Adapter for the mutation's top-level data, which holds the single field "accountMutation".
 */
object AccountMutationAdapter2 : Adapter<StartPersonalDataExportMutation.Data> {
  val FIELD_NAMES: List<String> = listOf("accountMutation")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartPersonalDataExportMutation.Data {
    var accountMutation: StartPersonalDataExportMutation.AccountMutation? = null

    // Keeps reading until reader.selectName gives an index outside FIELD_NAMES; a repeated key simply
    // overwrites the earlier value.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> accountMutation =
            TriggerExportAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing "accountMutation" is handed to missingField with the field name before the object is
    // built.
    if (accountMutation == null) {
      missingField(reader, "accountMutation")
    }
    return StartPersonalDataExportMutation.Data(
        accountMutation
        )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StartPersonalDataExportMutation.Data,
  ) {
    // The field name is written before its value, so the order of these two calls must stay as it
    // is.
    writer.name("accountMutation")
    TriggerExportAdapter.obj(false).toJson(writer, customScalarAdapters, value.accountMutation)
  }
}
