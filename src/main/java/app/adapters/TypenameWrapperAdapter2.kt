/*
 * Parses the activity object of StreaksQuery in two passes over the same JSON object: first it
 * picks out __typename, then it rewinds and lets ProgressAdapter read the object again for the
 * streaks fields. ActivityAdapter supplies this adapter through obj(true), which makes the rewind
 * possible; toJson writes __typename and then lets ProgressAdapter add its keys to the same
 * object.
 */
package app.adapters

import app.api.adapters.ProgressAdapter
import app.graphql.queries.StreaksQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypenameWrapperAdapter2 : Adapter<StreaksQuery.Activity> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StreaksQuery.Activity {
        var _typename: String? = null
        loop@ while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The fragment's fields are read again from the start of the same object
        reader.rewind()
        val streaks = ProgressAdapter.fromJson(reader, customScalarAdapters)
        // Checked after ProgressAdapter has run, so an error from the second pass is reported
        // before a missing __typename.
        val typename = _typename ?: missingField(reader, "__typename")
        return StreaksQuery.Activity(
    __typename = typename,
    streaks = streaks
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StreaksQuery.Activity,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ProgressAdapter.toJson(writer, customScalarAdapters, value.streaks)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )
}
