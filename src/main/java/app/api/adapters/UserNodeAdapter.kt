/*
 * Builds LeaguesData.PreviousCohortResultsRef from a single JSON object: its own __typename plus
 * previous results read by PreviousResultsAdapter. fromJson scans for __typename, returns the
 * reader to the object's start, and hands it to PreviousResultsAdapter; toJson writes __typename
 * first and then the previous results fields into the same object.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object UserNodeAdapter : Adapter<LeaguesData.PreviousCohortResultsRef> {
    private val responseNames = listOf(
        "__typename",
    )

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaguesData.PreviousCohortResultsRef {
        var __typename: String? = null

        // The loop stops when selectName no longer reports the __typename index; the reader has
        // then moved past the scanned keys, so the rewind below must come before
        // PreviousResultsAdapter reads.
        while (jsonReader.selectName(responseNames) == 0) {
            __typename = StringAdapter.fromJson(jsonReader, customScalarAdapters)
        }

        // The fragment fields are read from the same object again
        jsonReader.rewind()
        val previousResults = PreviousResultsAdapter.fromJson(jsonReader, customScalarAdapters)

        // A missing __typename makes missingField fail at this point, even though the previous
        // results were already decoded.
        return LeaguesData.PreviousCohortResultsRef(
            __typename = __typename ?: missingField(jsonReader, "__typename"),
            previousResults = previousResults,
        )
    }

    override fun toJson(
        jsonWriter: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LeaguesData.PreviousCohortResultsRef,
    ) {
        jsonWriter.name("__typename")
        StringAdapter.toJson(jsonWriter, customScalarAdapters, value.__typename)

        PreviousResultsAdapter.toJson(jsonWriter, customScalarAdapters, value.previousResults)
    }
}
