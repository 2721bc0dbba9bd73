/*
 * Converts the JSON object of a learning path into LearningPath and back, covering identity,
 * titles, images, level and progress numbers, enrollment and recommendation flags, and a nested
 * color scheme. fromJson collects values by key in any order, then requires every field except
 * suggestedCourseSlug. toJson writes all fourteen keys in fieldNames order into an object the
 * caller has already opened. The nested colorScheme object goes to ColorSchemeAdapter wrapped by
 * obj(false), which supplies the braces that adapter does not write itself.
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

object CourseAdapter2 : Adapter<LearningPath> {
    /**
     * Position in this list is the branch number in fromJson, e.g. "title" is 4 and "colorScheme"
     * is 13, so reordering the list without the when breaks the mapping.
     */
    val fieldNames = listOf(
        "id",
        "slug",
        "currentLevel",
        "defaultOrder",
        "title",
        "shortTitle",
        "description",
        "iconUrl",
        "imageUrl",
        "isEnrolled",
        "percentComplete",
        "suggestedCourseSlug",
        "wasRecommended",
        "colorScheme"
    )

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : LearningPath	{
		var id: String? = null
		var slug: String? = null
		var currentLevel: Int? = null
		var defaultOrder: Int? = null
		var title: String? = null
		var shortTitle: String? = null
		var description: String? = null
		var iconUrl: String? = null
		var imageUrl: String? = null
		var isEnrolled: Boolean? = null
		var percentComplete: Int? = null
		var suggestedCourseSlug: String? = null
		var wasRecommended: Boolean? = null
		var colorScheme: LearningPath.ColorScheme? = null

		// selectName skips keys not listed and returns -1 once the object has no more keys, which
		// hits else and leaves the loop; a key repeated in the input overwrites the earlier value.
		while(true) {
			when(reader.selectName(fieldNames)) {
				0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
				1 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
				2 -> currentLevel = IntAdapter.fromJson(reader, customScalarAdapters)
				3 -> defaultOrder = IntAdapter.fromJson(reader, customScalarAdapters)
				4 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
				5 -> shortTitle = StringAdapter.fromJson(reader, customScalarAdapters)
				6 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
				7 -> iconUrl = StringAdapter.fromJson(reader, customScalarAdapters)
				8 -> imageUrl = StringAdapter.fromJson(reader, customScalarAdapters)
				9 -> isEnrolled = BooleanAdapter.fromJson(reader, customScalarAdapters)
				10 -> percentComplete = IntAdapter.fromJson(reader, customScalarAdapters)
				// suggestedCourseSlug is the only field read with a nullable adapter, so both a
				// JSON null and a missing key leave it null.
				11 -> suggestedCourseSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				12 -> wasRecommended = BooleanAdapter.fromJson(reader, customScalarAdapters)
				// obj(false) opens the nested object, runs ColorSchemeAdapter on its keys and
				// closes it, so the loop resumes at the next key of the learning path.
				13 -> colorScheme = ColorSchemeAdapter.obj(false).fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// missingField throws, so parsing stops at the first absent field in this order;
		// suggestedCourseSlug has no check because null is a valid value for it.
		if(id == null) missingField(reader, "id")
		if(slug == null) missingField(reader, "slug")
		if(currentLevel == null) missingField(reader, "currentLevel")
		if(defaultOrder == null) missingField(reader, "defaultOrder")
		if(title == null) missingField(reader, "title")
		if(shortTitle == null) missingField(reader, "shortTitle")
		if(description == null) missingField(reader, "description")
		if(iconUrl == null) missingField(reader, "iconUrl")
		if(imageUrl == null) missingField(reader, "imageUrl")
		if(isEnrolled == null) missingField(reader, "isEnrolled")
		if(percentComplete == null) missingField(reader, "percentComplete")
		if(wasRecommended == null) missingField(reader, "wasRecommended")
		if(colorScheme == null) missingField(reader, "colorScheme")
		
		return LearningPath(
			id = id,
			slug = slug,
			currentLevel = currentLevel,
			defaultOrder = defaultOrder,
			title = title,
			shortTitle = shortTitle,
			description = description,
			iconUrl = iconUrl,
			imageUrl = imageUrl,
			isEnrolled = isEnrolled,
			percentComplete = percentComplete,
			suggestedCourseSlug = suggestedCourseSlug,
			wasRecommended = wasRecommended,
			colorScheme = colorScheme
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LearningPath) {
		writer.name("id")
		StringAdapter.toJson(writer, customScalarAdapters, value.id)
		writer.name("slug")
		StringAdapter.toJson(writer, customScalarAdapters, value.slug)
		writer.name("currentLevel")
		IntAdapter.toJson(writer, customScalarAdapters, value.currentLevel)
		writer.name("defaultOrder")
		IntAdapter.toJson(writer, customScalarAdapters, value.defaultOrder)
		writer.name("title")
		StringAdapter.toJson(writer, customScalarAdapters, value.title)
		writer.name("shortTitle")
		StringAdapter.toJson(writer, customScalarAdapters, value.shortTitle)
		writer.name("description")
		StringAdapter.toJson(writer, customScalarAdapters, value.description)
		writer.name("iconUrl")
		StringAdapter.toJson(writer, customScalarAdapters, value.iconUrl)
		writer.name("imageUrl")
		StringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
		writer.name("isEnrolled")
		BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnrolled)
		writer.name("percentComplete")
		IntAdapter.toJson(writer, customScalarAdapters, value.percentComplete)
		writer.name("suggestedCourseSlug")
		// A null slug is written as JSON null rather than skipped, so the key is present in every
		// output.
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.suggestedCourseSlug)
		writer.name("wasRecommended")
		BooleanAdapter.toJson(writer, customScalarAdapters, value.wasRecommended)
		writer.name("colorScheme")
		ColorSchemeAdapter.obj(false).toJson(writer, customScalarAdapters, value.colorScheme)
	}
}
