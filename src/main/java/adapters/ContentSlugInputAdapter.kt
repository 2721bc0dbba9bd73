/*
 * Serializes a LessonOrPracticeReference as the fields of a GraphQL input object; only writing is
 * supported, and reading throws.
 */
package adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.learn.model.LessonOrPracticeReference

object ContentSlugInputAdapter : Adapter<LessonOrPracticeReference> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LessonOrPracticeReference {
        // Input values only travel from client to server, so a read here is refused rather than
        // parsed.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LessonOrPracticeReference) {
        // Only the field pairs are written, with no beginObject/endObject, so the caller must open
        // the enclosing object first and close it afterwards.
        writer.name("contentType")
        // The enum is sent as its rawValue string, not its Kotlin constant name.
        writer.value(value.contentType.rawValue)

        writer.name("slug")
        StringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }
}
