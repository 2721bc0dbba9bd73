package app.api.adapters

import app.adapters.JsonLists

/**
 * Maps a level with its course list. fieldNames order must match the branches in b.
 */
object LearningPathLevelAdapter : J4.a_2<LearningPathLevel> {
    val fieldNames = listOf("title", "number", "introText", "percentComplete", "courses")

	override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2) : LearningPathLevel	{
		// Locals are declared in a different order than fieldNames. The branch indices below
		// follow fieldNames, not these declarations.
		var number: Int? = null
		var title: String? = null
		var percentComplete: Int? = null
		var introText: String? = null
		var courses: ArrayList<LearningPathLevel.CourseRef>? = null

		while(true) {
			when(reader.n1(fieldNames)) {
				0 -> title = J4.b_2.a.b(reader, customScalarAdapters)
				1 -> number = J4.b_2.b.b(reader, customScalarAdapters)
				2 -> introText = J4.b_2.a.b(reader, customScalarAdapters)
				3 -> percentComplete = J4.b_2.b.b(reader, customScalarAdapters)
				4 -> {
					// opens the courses array and gives the list to fill from it
					courses = JsonLists.startList(reader)
					val adapter = J4.b_2.b(CourseRefAdapter, false)
					// Reads course references until the array has no more elements. An empty array
					// leaves an empty list, which still passes the courses check.
					while (reader.hasNext()) {
						courses.add(adapter.b(reader, customScalarAdapters))
					}
					// Closes the courses array so the next key can be read from the level object.
					reader.L()
				}
				else -> break
			}
		}

		if(title == null) missingField(reader, "title")
		if(number == null) missingField(reader, "number")
		if(introText == null) missingField(reader, "introText")
		if(percentComplete == null) missingField(reader, "percentComplete")
		// Courses being absent fails, unlike an empty array.
		if(courses == null) missingField(reader, "courses")

		return LearningPathLevel(
			title = title,
			number = number,
			introText = introText,
			percentComplete = percentComplete,
			courses = courses
		)
	}

	override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2, value: LearningPathLevel) {
		writer.u1("title")
		J4.b_2.a.a(writer, customScalarAdapters, value.title)
		writer.u1("number")
		J4.b_2.b.a(writer, customScalarAdapters, value.number)
		writer.u1("introText")
		J4.b_2.a.a(writer, customScalarAdapters, value.introText)
		writer.u1("percentComplete")
		J4.b_2.b.a(writer, customScalarAdapters, value.percentComplete)
		writer.u1("courses")
		// The array is opened and closed around the elements here, matching how b reads it.
		val adapter = J4.b_2.b(CourseRefAdapter, false)
		writer.M()
		for (course in value.courses) {
			adapter.a(writer, customScalarAdapters, course)
		}
		writer.L()
	}
}
