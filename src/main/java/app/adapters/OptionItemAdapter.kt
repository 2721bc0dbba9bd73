/*
 * Converts one content-metering option to and from JSON. Two of its four required fields, action
 * and icon, are enums read as raw strings and matched against each entry's rawValue; title and
 * subtitle are plain strings. TitledOptionsAdapter reads a list of these options. toJson writes
 * each enum back as its rawValue.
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
import app.graphql.queries.ContentMeteringQuery.Option
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.learn.model.ContentAccessEndstateOptionAction
import app.learn.model.ContentAccessEndstateOptionIcon
import com.apollographql.apollo.api.missingField

object OptionItemAdapter : Adapter<Option> {
    val RESPONSE_NAMES = listOf("action", "icon", "title", "subtitle")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Option {
        var action: ContentAccessEndstateOptionAction? = null
        var icon: ContentAccessEndstateOptionIcon? = null
        var title: String? = null
        var subtitle: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The raw string is compared with every entry's rawValue, and a value with no
                // match becomes UNKNOWN__, so an unlisted value still decodes instead of failing.
                0 -> {
                    val rawValue = reader.nextString()!!
                    action = ContentAccessEndstateOptionAction.entries.find { it.rawValue == rawValue } ?: ContentAccessEndstateOptionAction.UNKNOWN__
                }
                // Decoded the same way as action: an icon string that matches no entry's rawValue
                // maps to ContentAccessEndstateOptionIcon.UNKNOWN__.
                1 -> {
                    val rawValue = reader.nextString()!!
                    icon = ContentAccessEndstateOptionIcon.entries.find { it.rawValue == rawValue } ?: ContentAccessEndstateOptionIcon.UNKNOWN__
                }
                2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> subtitle = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Unmatched enum strings fall back to UNKNOWN__, so action and icon can only be null here
        // when their keys never appeared.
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

        // The constructor takes the fields positionally, in the order action, icon, title,
        // subtitle.
        return Option(action!!, icon!!, title!!, subtitle!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Option) {
        writer.name("action")
        // rawValue is written as a plain JSON string, the same form fromJson expects.
        writer.value(value.action.rawValue)

        writer.name("icon")
        writer.value(value.icon.rawValue)

        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("subtitle")
        StringAdapter.toJson(writer, customScalarAdapters, value.subtitle)

    }

}
