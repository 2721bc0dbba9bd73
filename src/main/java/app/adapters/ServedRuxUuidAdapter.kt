/*
 * Converts the paywall modal variant of a Rux, whose only field, servedRuxUuid, is a required
 * string, to and from JSON.
 */
package app.adapters

import app.graphql.queries.InAppMessageRuxQuery.OnRuxPaywallModal
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object ServedRuxUuidAdapter : Adapter<OnRuxPaywallModal> {
    val keys = listOf("servedRuxUuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnRuxPaywallModal {
        var servedRuxUuid: String? = null
        while (true) {
            when (reader.selectName(keys)) {
                // Only index 0 stores a value; any other index ends the loop.
                0 -> servedRuxUuid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An object lacking servedRuxUuid makes missingField throw instead of returning an
        // OnRuxPaywallModal with a null id.
        if (servedRuxUuid == null) missingField(reader, "servedRuxUuid")
        return OnRuxPaywallModal(servedRuxUuid)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnRuxPaywallModal) {
        // The output always has exactly this one key.
        writer.name("servedRuxUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.servedRuxUuid)
    }
}
