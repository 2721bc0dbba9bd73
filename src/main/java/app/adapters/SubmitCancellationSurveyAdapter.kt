/*
 * Maps the ManageSubscriptionMutations fragment of the cancellation-reason mutation to and from
 * OnManageSubscriptionMutations. Its single field is delegated to
 * SubmitCancellationSurveyPayloadAdapter inside a buffered object wrapper.
 */
package app.adapters

import app.graphql.queries.SetSubscriptionCancellationReasonMutation.OnManageSubscriptionMutations
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * The ManageSubscriptionMutations fragment: its required submitCancellationSurvey field, whose
 * typename picks the payload or the invalid-input error (read buffered, as that adapter rewinds).
 */
object SubmitCancellationSurveyAdapter : Adapter<OnManageSubscriptionMutations> {
    /**
     * selectName skips other names and returns -1 at the end of the object, which breaks the loop.
     */
    private val RESPONSE_NAMES = listOf("submitCancellationSurvey")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnManageSubscriptionMutations {
        var survey: app.graphql.queries.SetSubscriptionCancellationReasonMutation.SubmitCancellationSurvey? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each match overwrites survey, so if the key repeats only the last
                // submitCancellationSurvey is kept.
                0 -> survey = ObjectAdapter(SubmitCancellationSurveyPayloadAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing submitCancellationSurvey throws through missingField, so a returned value
        // always holds it.
        return OnManageSubscriptionMutations(survey ?: missingField(reader, "submitCancellationSurvey"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnManageSubscriptionMutations) {
        writer.name("submitCancellationSurvey")
        // Writes the key, then the value as a nested object with the same buffering flag used when
        // reading.
        ObjectAdapter(SubmitCancellationSurveyPayloadAdapter, true).toJson(writer, customScalarAdapters, value.submitCancellationSurvey)
    }
}
