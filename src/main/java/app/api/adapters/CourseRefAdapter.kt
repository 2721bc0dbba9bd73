package app.api.adapters

/**
 * Maps a course reference holding only its slug.
 */
object CourseRefAdapter : J4.a_2<LearningPathLevel.CourseRef> {
    val fieldNames = listOf("slug")

	override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2) : LearningPathLevel.CourseRef	{
		var slug: String? = null

		while(true) {
			when(reader.n1(fieldNames)) {
				0 -> slug = J4.b_2.a.b(reader, customScalarAdapters)
				else -> break
			}
		}

		// slug is required, and the constructor relies on this check for a non-null value.
		if(slug == null) missingField(reader, "slug")
		
		return LearningPathLevel.CourseRef(
			slug = slug
		)
	}

	/**
	 * Writes just the slug field. The caller opens and closes the object.
	 */
	override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2, value: LearningPathLevel.CourseRef) {
		writer.u1("slug")
		J4.b_2.a.a(writer, customScalarAdapters, value.slug)
	}
}
