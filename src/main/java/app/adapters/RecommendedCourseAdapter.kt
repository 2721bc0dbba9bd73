/*
 * Converts one recommended course entry of the home query between JSON and
 * HomeQuery.RecommendedCourse. fromJson collects fourteen fields by name into nullable locals,
 * then rejects the entry through missingField if any required one is absent; only contentName may
 * be missing or null. toJson writes the same fourteen keys in RESPONSE_NAMES order, and the color
 * object goes through ColorAdapter in both directions. RecommendedCoursesAdapter uses this adapter
 * for each element of its list.
 */
package app.adapters

import app.graphql.queries.HomeQuery
import app.learn.model.ContentType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter

object RecommendedCourseAdapter : Adapter<HomeQuery.RecommendedCourse> {
	/**
	 * Each key's position here is the index selectName returns, so it must stay in step with the
	 * branches of the when in fromJson; inserting a key in the middle shifts every later branch.
	 */
	val RESPONSE_NAMES =
		listOf(
			"chapterSlug",
			"color",
			"contentName",
			"contentSlug",
			"contentType",
			"courseName",
			"courseSlug",
			"currentChapterNumber",
			"duration",
			"imageUrl",
			"isContentComplete",
			"isInProgress",
			"isPremium",
			"recommendationReason",
		)

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: HomeQuery.RecommendedCourse,
	) = with(value) {
		var chapterSlug = chapterSlug
		var color = color
		var contentName = contentName
		var contentSlug = contentSlug
		var contentType = contentType
		var courseName = courseName
		var courseSlug = courseSlug
		var currentChapterNumber = currentChapterNumber
		var duration = duration
		var imageUrl = imageUrl
		var isContentComplete = isContentComplete
		var isInProgress = isInProgress
		var isPremium = isPremium
		var recommendationReason = recommendationReason

		writer.name("chapterSlug")
		// AnyAdapter writes the value as whatever JSON type it holds, which for these string
		// fields is a JSON string.
		AnyAdapter.toJson(writer, customScalarAdapters, chapterSlug)

		writer.name("color")
		// Color goes through ColorAdapter with the same false flag used when reading.
		ColorAdapter.obj(false).toJson(writer, customScalarAdapters, color)

		writer.name("contentName")
		NullableStringAdapter.toJson(writer, customScalarAdapters, contentName)

		writer.name("contentSlug")
		AnyAdapter.toJson(writer, customScalarAdapters, contentSlug)

		writer.name("contentType")
		// The enum goes out as its rawValue string, the same text fromJson matches against.
		writer.value(contentType.rawValue)

		writer.name("courseName")
		AnyAdapter.toJson(writer, customScalarAdapters, courseName)

		writer.name("courseSlug")
		AnyAdapter.toJson(writer, customScalarAdapters, courseSlug)

		writer.name("currentChapterNumber")
		IntAdapter.toJson(writer, customScalarAdapters, currentChapterNumber)

		writer.name("duration")
		AnyAdapter.toJson(writer, customScalarAdapters, duration)

		writer.name("imageUrl")
		AnyAdapter.toJson(writer, customScalarAdapters, imageUrl)

		writer.name("isContentComplete")
		BooleanAdapter.toJson(writer, customScalarAdapters, isContentComplete)

		writer.name("isInProgress")
		BooleanAdapter.toJson(writer, customScalarAdapters, isInProgress)

		writer.name("isPremium")
		BooleanAdapter.toJson(writer, customScalarAdapters, isPremium)

		writer.name("recommendationReason")
		AnyAdapter.toJson(writer, customScalarAdapters, recommendationReason)
	}

	override fun fromJson(
		reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters,
	): HomeQuery.RecommendedCourse {
		var chapterSlug: String? = null
		var color: HomeQuery.Color? = null
		var contentName: String? = null
		var contentSlug: String? = null
		var contentType: ContentType? = null
		var courseName: String? = null
		var courseSlug: String? = null
		var currentChapterNumber: Int? = null
		var duration: String? = null
		var imageUrl: String? = null
		var isContentComplete: Boolean? = null
		var isInProgress: Boolean? = null
		var isPremium: Boolean? = null
		var recommendationReason: String? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// AnyAdapter accepts any JSON value, and the cast to String throws if this field
				// holds a number, boolean, object or array.
				0 -> chapterSlug = AnyAdapter.fromJson(reader, customScalarAdapters) as String
				1 -> color = ColorAdapter.obj(false).fromJson(reader, customScalarAdapters)
				2 -> contentName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				3 -> contentSlug = AnyAdapter.fromJson(reader, customScalarAdapters) as String
				4 ->
					reader.nextString()!!.let {
						// The first entry whose rawValue equals the text wins; text that no entry
						// carries falls back to UNKNOWN__ instead of failing, so an unrecognised
						// value still parses.
						contentType = ContentType.entries.find { entry -> entry.rawValue == it } ?: ContentType.UNKNOWN__
					}

				5 -> courseName = AnyAdapter.fromJson(reader, customScalarAdapters) as String
				6 -> courseSlug = AnyAdapter.fromJson(reader, customScalarAdapters) as String
				// Numbers must decode to Int; a fractional value would fail in IntAdapter.
				7 -> currentChapterNumber = IntAdapter.fromJson(reader, customScalarAdapters)
				8 -> duration = AnyAdapter.fromJson(reader, customScalarAdapters) as String
				9 -> imageUrl = AnyAdapter.fromJson(reader, customScalarAdapters) as String
				10 -> isContentComplete = BooleanAdapter.fromJson(reader, customScalarAdapters)
				11 -> isInProgress = BooleanAdapter.fromJson(reader, customScalarAdapters)
				12 -> isPremium = BooleanAdapter.fromJson(reader, customScalarAdapters)
				13 -> recommendationReason = AnyAdapter.fromJson(reader, customScalarAdapters) as String
				else -> break
			}
		}

		// missingField throws, so these checks report only the first absent key in this order:
		// with both color and duration absent, the error names color.
		if (chapterSlug == null) {
			missingField(reader, "chapterSlug")
		}

		if (color == null) {
			missingField(reader, "color")
		}

		if (contentSlug == null) {
			missingField(reader, "contentSlug")
		}

		if (contentType == null) {
			missingField(reader, "contentType")
		}

		if (courseName == null) {
			missingField(reader, "courseName")
		}

		if (courseSlug == null) {
			missingField(reader, "courseSlug")
		}

		if (currentChapterNumber == null) {
			missingField(reader, "currentChapterNumber")
		}

		if (duration == null) {
			missingField(reader, "duration")
		}

		if (imageUrl == null) {
			missingField(reader, "imageUrl")
		}

		if (isContentComplete == null) {
			missingField(reader, "isContentComplete")
		}

		if (isInProgress == null) {
			missingField(reader, "isInProgress")
		}

		if (isPremium == null) {
			missingField(reader, "isPremium")
		}

		if (recommendationReason == null) {
			missingField(reader, "recommendationReason")
		}

		// Every required local has passed its throwing check, so all values except contentName
		// reach the constructor non-null.
		return HomeQuery.RecommendedCourse(
			chapterSlug = chapterSlug,
			color = color,
			contentName = contentName,
			contentSlug = contentSlug,
			contentType = contentType,
			courseName = courseName,
			courseSlug = courseSlug,
			currentChapterNumber = currentChapterNumber,
			duration = duration,
			imageUrl = imageUrl,
			isContentComplete = isContentComplete,
			isInProgress = isInProgress,
			isPremium = isPremium,
			recommendationReason = recommendationReason,
		)
	}
}
