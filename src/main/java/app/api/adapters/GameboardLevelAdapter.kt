/*
 * Converts a level of the gameboard between JSON and GameboardLevel, including its list of
 * ContentNode entries, each read and written through ContentNodeAdapter. Reading collects fields
 * into nullable locals in any key order, then rejects the object if a required key is absent.
 * Writing emits every key, nulls included.
 */
package app.api.adapters

import app.learn.model.ContentAccessStatus
import com.apollographql.apollo.api.*
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Maps a GameboardLevel object to and from JSON, with keys written in RESPONSE_NAMES order.
 */
object GameboardLevelAdapter : Adapter<GameboardLevel> {
    /**
     * Position in this list is the index selectName returns, so it must stay aligned with the when
     * branches in fromJson.
     */
    private val RESPONSE_NAMES =
        listOf(
            "slug",
            "name",
            "percentComplete",
            "contentAccessStatus",
            "descriptionBullet1",
            "descriptionBullet2",
            "hideNameAndDescription",
            "nodes",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GameboardLevel {
        var slug: kotlin.String? = null
        var name: kotlin.String? = null
        var percentComplete: kotlin.Int? = null
        var contentAccessStatus: ContentAccessStatus? = null
        var descriptionBullet1: kotlin.String? = null
        var descriptionBullet2: kotlin.String? = null
        var hideNameAndDescription: kotlin.Boolean? = null
        var nodes: kotlin.collections.List<ContentNode>? = null

        // Keys are taken in whatever order they arrive; any result outside the listed indices ends
        // the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> percentComplete = IntAdapter.fromJson(reader, customScalarAdapters)
                // A raw string that matches no entry's rawValue becomes UNKNOWN__ instead of
                // raising an error, so a status value the enum does not list still parses.
                3 -> contentAccessStatus = reader.nextString()!!.let { rawValue -> ContentAccessStatus.entries.firstOrNull { it.rawValue == rawValue } ?: ContentAccessStatus.UNKNOWN__ }
                4 -> descriptionBullet1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> descriptionBullet2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> hideNameAndDescription = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each list element so that ContentNodeAdapter can rewind over
                // it.
                7 -> nodes = ContentNodeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField does not return, so each checked local is smart-cast to non-null for the
        // constructor below. descriptionBullet1 and descriptionBullet2 have no check and stay null
        // when absent.
        if (slug == null) missingField(reader, "slug")
        if (name == null) missingField(reader, "name")
        if (percentComplete == null) missingField(reader, "percentComplete")
        if (contentAccessStatus == null) missingField(reader, "contentAccessStatus")
        if (hideNameAndDescription == null) missingField(reader, "hideNameAndDescription")
        if (nodes == null) missingField(reader, "nodes")

        return GameboardLevel(
            slug = slug,
            name = name,
            percentComplete = percentComplete,
            contentAccessStatus = contentAccessStatus,
            descriptionBullet1 = descriptionBullet1,
            descriptionBullet2 = descriptionBullet2,
            hideNameAndDescription = hideNameAndDescription,
            nodes = nodes,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GameboardLevel,
    ) {
        writer.name("slug")
        StringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("percentComplete")
        IntAdapter.toJson(writer, customScalarAdapters, value.percentComplete)
        writer.name("contentAccessStatus")
        // The enum is written as its rawValue string, the same form fromJson matches against.
        writer.value(value.contentAccessStatus.rawValue)
        writer.name("descriptionBullet1")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.descriptionBullet1)
        writer.name("descriptionBullet2")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.descriptionBullet2)
        writer.name("hideNameAndDescription")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hideNameAndDescription)
        writer.name("nodes")
        ContentNodeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
}
