package app.api.adapters

/**
 * Maps a learning path object in both directions. fieldNames order must stay aligned with the
 * numbered branches in b.
 */
object CourseAdapter2 : J4.a_2<LearningPath> {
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

	override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2) : LearningPath	{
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

		// Keys may come in any order. Any index not listed, past the end of the object, ends the
		// loop.
		while(true) {
			when(reader.n1(fieldNames)) {
				0 -> id = J4.b_2.a.b(reader, customScalarAdapters)
				1 -> slug = J4.b_2.a.b(reader, customScalarAdapters)
				2 -> currentLevel = J4.b_2.b.b(reader, customScalarAdapters)
				3 -> defaultOrder = J4.b_2.b.b(reader, customScalarAdapters)
				4 -> title = J4.b_2.a.b(reader, customScalarAdapters)
				5 -> shortTitle = J4.b_2.a.b(reader, customScalarAdapters)
				6 -> description = J4.b_2.a.b(reader, customScalarAdapters)
				7 -> iconUrl = J4.b_2.a.b(reader, customScalarAdapters)
				8 -> imageUrl = J4.b_2.a.b(reader, customScalarAdapters)
				9 -> isEnrolled = J4.b_2.c.b(reader, customScalarAdapters)
				10 -> percentComplete = J4.b_2.b.b(reader, customScalarAdapters)
				// This is the one field with a different reader than the other strings. It may
				// stay null, and it has no missingField check below.
				11 -> suggestedCourseSlug = J4.b_2.e.b(reader, customScalarAdapters)
				12 -> wasRecommended = J4.b_2.c.b(reader, customScalarAdapters)
				13 -> colorScheme = J4.b_2.b(ColorSchemeAdapter, false).b(reader, customScalarAdapters)
				else -> break
			}
		}

		// Every field except suggestedCourseSlug is required. Each check lets the constructor take
		// a non-null value, since missingField cannot return normally.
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

	/**
	 * Writes all fourteen fields in fieldNames order. It does not open or close the enclosing
	 * object itself.
	 */
	override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2, value: LearningPath) {
		writer.u1("id")
		J4.b_2.a.a(writer, customScalarAdapters, value.id)
		writer.u1("slug")
		J4.b_2.a.a(writer, customScalarAdapters, value.slug)
		writer.u1("currentLevel")
		J4.b_2.b.a(writer, customScalarAdapters, value.currentLevel)
		writer.u1("defaultOrder")
		J4.b_2.b.a(writer, customScalarAdapters, value.defaultOrder)
		writer.u1("title")
		J4.b_2.a.a(writer, customScalarAdapters, value.title)
		writer.u1("shortTitle")
		J4.b_2.a.a(writer, customScalarAdapters, value.shortTitle)
		writer.u1("description")
		J4.b_2.a.a(writer, customScalarAdapters, value.description)
		writer.u1("iconUrl")
		J4.b_2.a.a(writer, customScalarAdapters, value.iconUrl)
		writer.u1("imageUrl")
		J4.b_2.a.a(writer, customScalarAdapters, value.imageUrl)
		writer.u1("isEnrolled")
		J4.b_2.c.a(writer, customScalarAdapters, value.isEnrolled)
		writer.u1("percentComplete")
		J4.b_2.b.a(writer, customScalarAdapters, value.percentComplete)
		writer.u1("suggestedCourseSlug")
		J4.b_2.e.a(writer, customScalarAdapters, value.suggestedCourseSlug)
		writer.u1("wasRecommended")
		J4.b_2.c.a(writer, customScalarAdapters, value.wasRecommended)
		writer.u1("colorScheme")
		// colorScheme goes through the same wrapped adapter used for reading, so nesting is
		// handled the same way in both directions.
		J4.b_2.b(ColorSchemeAdapter, false).a(writer, customScalarAdapters, value.colorScheme)
	}
}
