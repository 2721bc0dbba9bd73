/*
 * Writes the fields of an EnrollInLearningPathInput in order: the required learningPathSlug, then
 * initialLevelNum handed to OptionalFieldWriter, then wasRecommended, and courseSlug only when one
 * was supplied. As with the other input adapters, reading throws.
 */
package adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.adapters.OptionalFieldWriter
import app.learn.model.EnrollInLearningPathInput

object LearningPathInputAdapter : Adapter<EnrollInLearningPathInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnrollInLearningPathInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnrollInLearningPathInput) {
        writer.name("learningPathSlug")
        // learningPathSlug is not optional and is always written.
        StringAdapter.toJson(writer, customScalarAdapters, value.learningPathSlug)

        writer.name("initialLevelNum")
        OptionalFieldWriter.write(value.initialLevelNum, IntAdapter, writer, customScalarAdapters, "wasRecommended")

        BooleanAdapter.toJson(writer, customScalarAdapters, value.wasRecommended)

        // Absent leaves the courseSlug key out entirely, while Present(null) writes an explicit
        // JSON null, so the two cases differ on the wire.
        if (value.courseSlug is Optional.Present) {
            writer.name("courseSlug")
            // The smart cast to Optional.Present makes .value readable; NullableStringAdapter
            // writes JSON null when that value is null.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.courseSlug.value)
        }
    }
}
