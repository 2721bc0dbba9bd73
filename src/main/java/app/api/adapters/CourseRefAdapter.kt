/*
 * Reads and writes one course reference with a single required slug. LearningPathLevelAdapter
 * applies it through obj(false) to each element of a level's courses array, so every element is a
 * separate JSON object.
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

object CourseRefAdapter : Adapter<LearningPathLevel.CourseRef> {
    val fieldNames = listOf("slug")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : LearningPathLevel.CourseRef	{
		var slug: String? = null

		// selectName returns 0 for slug and -1 once the object has no more keys, which ends the
		// loop; a repeated slug key keeps the last value.
		while(true) {
			when(reader.selectName(fieldNames)) {
				0 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		if(slug == null) missingField(reader, "slug")
		
		return LearningPathLevel.CourseRef(
			slug = slug
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LearningPathLevel.CourseRef) {
		writer.name("slug")
		StringAdapter.toJson(writer, customScalarAdapters, value.slug)
	}
}
