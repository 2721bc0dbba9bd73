/*
 * Reads and writes the color scheme object of a learning path, which holds one required string
 * under the key s500. Like the other adapters here, it works inside an object that the caller
 * opens and closes; CourseAdapter2 does this by wrapping it with obj(false).
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ColorSchemeAdapter : Adapter<LearningPath.ColorScheme> {
    val fieldNames = listOf("s500")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : LearningPath.ColorScheme	{
		var s500: String? = null

		while(true) {
			when(reader.selectName(fieldNames)) {
				0 -> s500 = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// missingField throws, so a scheme without s500 fails the whole parse, and the constructor
		// below only ever receives a non-null string.
		if(s500 == null) missingField(reader, "s500")
		
		return LearningPath.ColorScheme(
			s500 = s500
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LearningPath.ColorScheme) {
		writer.name("s500")
		StringAdapter.toJson(writer, customScalarAdapters, value.s500)
	}
}
