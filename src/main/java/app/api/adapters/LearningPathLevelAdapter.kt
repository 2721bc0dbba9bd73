/*
 * Parses and writes one level of a learning path: four scalar fields plus a courses array whose
 * elements go through CourseRefAdapter. Reading fills local variables key by key, builds the
 * courses list element by element, then rejects the level if any field is absent. Writing emits
 * the same keys in fieldNames order.
 */
package app.api.adapters

import app.adapters.ListFactory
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

object LearningPathLevelAdapter : Adapter<LearningPathLevel> {
    val fieldNames = listOf("title", "number", "introText", "percentComplete", "courses")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : LearningPathLevel	{
		// Locals are declared in a different order from fieldNames; only the when indices below
		// tie a key to its variable, e.g. introText is index 2.
		var number: Int? = null
		var title: String? = null
		var percentComplete: Int? = null
		var introText: String? = null
		var courses: ArrayList<LearningPathLevel.CourseRef>? = null

		while(true) {
			when(reader.selectName(fieldNames)) {
				0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
				1 -> number = IntAdapter.fromJson(reader, customScalarAdapters)
				2 -> introText = StringAdapter.fromJson(reader, customScalarAdapters)
				3 -> percentComplete = IntAdapter.fromJson(reader, customScalarAdapters)
				4 -> {
					// opens the courses array and gives the list to fill from it
					courses = ListFactory.newList(reader)
					val adapter = CourseRefAdapter.obj(false)
					// hasNext stays true until the closing bracket, so [{"slug":"a"},{"slug":"b"}]
					// adds two refs, while [] leaves an empty list that still passes the null
					// check.
					while (reader.hasNext()) {
						courses.add(adapter.fromJson(reader, customScalarAdapters))
					}
					// Closing the array here lets the next selectName call continue with the level
					// object's next key.
					reader.endArray()
				}
				else -> break
			}
		}

		if(title == null) missingField(reader, "title")
		if(number == null) missingField(reader, "number")
		if(introText == null) missingField(reader, "introText")
		if(percentComplete == null) missingField(reader, "percentComplete")
		if(courses == null) missingField(reader, "courses")

		return LearningPathLevel(
			title = title,
			number = number,
			introText = introText,
			percentComplete = percentComplete,
			courses = courses
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LearningPathLevel) {
		writer.name("title")
		StringAdapter.toJson(writer, customScalarAdapters, value.title)
		writer.name("number")
		IntAdapter.toJson(writer, customScalarAdapters, value.number)
		writer.name("introText")
		StringAdapter.toJson(writer, customScalarAdapters, value.introText)
		writer.name("percentComplete")
		IntAdapter.toJson(writer, customScalarAdapters, value.percentComplete)
		writer.name("courses")
		val adapter = CourseRefAdapter.obj(false)
		// The array is opened and closed here because CourseRefAdapter.obj(false) writes only one
		// object per element; an empty list writes [].
		writer.beginArray()
		for (course in value.courses) {
			adapter.toJson(writer, customScalarAdapters, course)
		}
		writer.endArray()
	}
}
