/*
 * Turns a JSON object into a ContentNode by reading its __typename, then reading the same object
 * again as a GameboardNode fragment. Writing emits __typename followed by the fragment's keys in
 * one flat object.
 */
package app.api.adapters

import com.apollographql.apollo.api.*
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ContentNodeAdapter : Adapter<ContentNode> {
    private val TYPENAME_NAMES =
        listOf(
            "__typename",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ContentNode {
        var typename: kotlin.String? = null

        while (true) {
            when (reader.selectName(TYPENAME_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewinding to the start of the object lets GameboardNodeAdapter see every key, including
        // any the typename loop passed over. GameboardLevelAdapter wraps this adapter with
        // obj(true) so that the reader can rewind.
        reader.rewind()
        val gameboardNode = GameboardNodeAdapter.fromJson(reader, customScalarAdapters)

        if (typename == null) missingField(reader, "__typename")

        return ContentNode(
            __typename = typename,
            gameboardNode = gameboardNode,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContentNode,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        GameboardNodeAdapter.toJson(writer, customScalarAdapters, value.gameboardNode)
    }
}
