package app.adapters

import app.api.internal.Adapter
import app.api.internal.Adapters
import app.api.internal.CustomScalarAdapters
import app.graphql.queries.ContentMeteringQuery.Option
import app.json.JsonReader2
import app.json.JsonWriter
import app.learn.model.ContentAccessEndstateOptionAction
import app.learn.model.ContentAccessEndstateOptionIcon
import app.util.Assertions.missingField

/**
 * Reads one option of an endstate, with its four fields all required.
 */
object OptionItemAdapter : Adapter<Option> {
    val RESPONSE_NAMES = listOf("action", "icon", "title", "subtitle")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Option {
        var action: ContentAccessEndstateOptionAction? = null
        var icon: ContentAccessEndstateOptionIcon? = null
        var title: String? = null
        var subtitle: String? = null

        while (true) {
            // The when branches follow the order of RESPONSE_NAMES: action, icon, title, subtitle.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // A value the enum does not know becomes UNKNOWN__ rather than an error, so
                    // new server values still parse.
                    val rawValue = reader.nextString()!!
                    action = ContentAccessEndstateOptionAction.entries.find { it.rawValue == rawValue } ?: ContentAccessEndstateOptionAction.UNKNOWN__
                }
                1 -> {
                    val rawValue = reader.nextString()!!
                    icon = ContentAccessEndstateOptionIcon.entries.find { it.rawValue == rawValue } ?: ContentAccessEndstateOptionIcon.UNKNOWN__
                }
                2 -> title = Adapters.StringAdapter.read(reader, customScalarAdapters)
                3 -> subtitle = Adapters.StringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each field is checked in turn, so the first missing one is the one reported.
        if (action == null) {
            missingField(reader, "action")
        }
        if (icon == null) {
            missingField(reader, "icon")
        }
        if (title == null) {
            missingField(reader, "title")
        }
        if (subtitle == null) {
            missingField(reader, "subtitle")
        }

        return Option(action!!, icon!!, title!!, subtitle!!)
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Option) {
        writer.name("action")
        // Enums are written back as their rawValue, the same string matched when reading.
        writer.value(value.action.rawValue)

        writer.name("icon")
        writer.value(value.icon.rawValue)

        writer.name("title")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.title)

        writer.name("subtitle")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.subtitle)

    }

}
