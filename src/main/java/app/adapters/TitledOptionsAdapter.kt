package app.adapters

import app.api.internal.Adapter
import app.api.internal.Adapters
import app.api.internal.CustomScalarAdapters
import app.graphql.queries.ContentMeteringQuery
import app.graphql.queries.ContentMeteringQuery.Endstate
import app.graphql.queries.ContentMeteringQuery.Option
import app.json.JsonReader2
import app.json.JsonWriter
import app.util.Assertions.missingField

/**
 * Reads and writes one endstate object with a title and a list of options, and requires both
 * fields.
 */
object TitledOptionsAdapter : Adapter<ContentMeteringQuery.Endstate> {
    val RESPONSE_NAMES = listOf("title", "options")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Endstate {
        var title: String? = null
        var options: List<Option>? = null

        while (true) {
            // selectName gives the index of the key in RESPONSE_NAMES, so the order of the when
            // branches must match that list; any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = Adapters.StringAdapter.read(reader, customScalarAdapters)
                1 -> options = Adapters.adapt(OptionItemAdapter, false).list().read(reader, customScalarAdapters)
                else -> break
            }
        }
        // A field the server leaves out is reported through missingField rather than left null, so
        // the !! below only runs once both fields were seen.
        if (title == null) {
            missingField(reader, "title")
        }
        if (options == null) {
            missingField(reader, "options")
        }

        return Endstate(title!!, options!!)
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Endstate) {
        writer.name("title")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.title)
        writer.name("options")
        // Each option is written with OptionItemAdapter, the same adapter used to read the list.
        Adapters.adapt(OptionItemAdapter, false).list().write(writer, customScalarAdapters, value.options)
    }
}
