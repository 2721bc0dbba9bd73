/*
 * Converts a content-metering endstate, made of a required title and a required list of options,
 * to and from JSON. Each option element is handed to OptionItemAdapter through
 * obj(false).nullable().list(), so the list must be present but any element may be null.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.queries.ContentMeteringQuery
import app.graphql.queries.ContentMeteringQuery.Endstate
import app.graphql.queries.ContentMeteringQuery.Option
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TitledOptionsAdapter : Adapter<ContentMeteringQuery.Endstate> {
    val RESPONSE_NAMES = listOf("title", "options")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Endstate {
        var title: String? = null
        var options: List<Option?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // The layers read from the outside in: list() walks the array, nullable() accepts
                // a null element, and obj(false) opens each object for OptionItemAdapter. For
                // example, [null, {...}] yields a two-element list whose first item is null.
                1 -> options = OptionItemAdapter.obj(false).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        if (title == null) {
            missingField(reader, "title")
        }
        // An empty options array is a non-null list and passes; only a missing key is reported.
        if (options == null) {
            missingField(reader, "options")
        }

        return Endstate(title!!, options!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Endstate) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("options")
        OptionItemAdapter.obj(false).nullable().list().toJson(writer, customScalarAdapters, value.options)
    }
}
