/*
 * Converts the keys of a lesson node between JSON and GameboardNode, and ContentNodeAdapter also
 * calls it on a rewound object. Reading fills nullable locals in any key order and requires every
 * key except nextPracticeSlug. Writing emits all five keys in list order, with a null
 * nextPracticeSlug written as JSON null.
 */
package app.api.adapters

import app.learn.model.GameboardNodeStatus
import com.apollographql.apollo.api.*
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object GameboardNodeAdapter : Adapter<GameboardNode> {
    /**
     * The index in this list is what selectName returns and what the when branches below match.
     */
    private val RESPONSE_NAMES =
        listOf(
            "lessonSlug",
            "lessonTitle",
            "nextPracticeSlug",
            "status",
            "isPremiumLocked",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GameboardNode {
        var lessonSlug: kotlin.String? = null
        var lessonTitle: kotlin.String? = null
        var nextPracticeSlug: kotlin.String? = null
        var status: GameboardNodeStatus? = null
        var isPremiumLocked: kotlin.Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> lessonSlug = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> lessonTitle = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> nextPracticeSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Same fallback as the level status: a raw string that matches no
                // GameboardNodeStatus entry becomes UNKNOWN__ instead of an error.
                3 -> status = reader.nextString()!!.let { rawValue -> GameboardNodeStatus.entries.firstOrNull { it.rawValue == rawValue } ?: GameboardNodeStatus.UNKNOWN__ }
                4 -> isPremiumLocked = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // nextPracticeSlug has no check, so a missing or null key gives a node with a null next
        // practice slug.
        if (lessonSlug == null) missingField(reader, "lessonSlug")
        if (lessonTitle == null) missingField(reader, "lessonTitle")
        if (status == null) missingField(reader, "status")
        if (isPremiumLocked == null) missingField(reader, "isPremiumLocked")

        return GameboardNode(
            lessonSlug = lessonSlug,
            lessonTitle = lessonTitle,
            nextPracticeSlug = nextPracticeSlug,
            status = status,
            isPremiumLocked = isPremiumLocked,
        )
    }

    /**
     * There is no beginObject or endObject here; the enclosing adapter opens the object, which
     * lets ContentNodeAdapter put __typename and these keys in one object.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GameboardNode,
    ) {
        writer.name("lessonSlug")
        StringAdapter.toJson(writer, customScalarAdapters, value.lessonSlug)
        writer.name("lessonTitle")
        StringAdapter.toJson(writer, customScalarAdapters, value.lessonTitle)
        writer.name("nextPracticeSlug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextPracticeSlug)
        writer.name("status")
        writer.value(value.status.rawValue)
        writer.name("isPremiumLocked")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isPremiumLocked)
    }
}
