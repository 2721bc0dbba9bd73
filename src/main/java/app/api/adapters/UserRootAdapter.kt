/*
 * Builds LeaguesData.PreviousCohortResults from one JSON object, pairing its __typename with
 * previous results decoded by PreviousResultsAdapter. fromJson looks for __typename, rewinds to
 * the start of the object, and lets PreviousResultsAdapter read it from there; toJson writes
 * __typename and then has PreviousResultsAdapter write its fields into that same object.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object UserRootAdapter : Adapter<LeaguesData.PreviousCohortResults> {
    private val responseNames = listOf(
        "__typename",
    )

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaguesData.PreviousCohortResults {
        var __typename: String? = null

        // Reading stops once selectName returns anything but the __typename index; because the
        // reader has moved past those keys, the rewind that follows must run before
        // PreviousResultsAdapter takes over.
        while (jsonReader.selectName(responseNames) == 0) {
            __typename = StringAdapter.fromJson(jsonReader, customScalarAdapters)
        }

        // The fragment fields are read from the same object again
        jsonReader.rewind()
        val previousResults = PreviousResultsAdapter.fromJson(jsonReader, customScalarAdapters)

        // __typename is required, so missingField fails here when it was absent, after
        // PreviousResultsAdapter has already run.
        return LeaguesData.PreviousCohortResults(
            __typename = __typename ?: missingField(jsonReader, "__typename"),
            previousResults = previousResults,
        )
    }

    override fun toJson(
        jsonWriter: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LeaguesData.PreviousCohortResults,
    ) {
        jsonWriter.name("__typename")
        StringAdapter.toJson(jsonWriter, customScalarAdapters, value.__typename)

        PreviousResultsAdapter.toJson(jsonWriter, customScalarAdapters, value.previousResults)
    }
}
