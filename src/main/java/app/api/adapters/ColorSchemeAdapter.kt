package app.api.adapters

/**
 * Reads and writes the single "s500" field of a colour scheme.
 */
object ColorSchemeAdapter : J4.a_2<LearningPath.ColorScheme> {
    val fieldNames = listOf("s500")

	override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2) : LearningPath.ColorScheme	{
		var s500: String? = null

		while(true) {
			when(reader.n1(fieldNames)) {
				0 -> s500 = J4.b_2.a.b(reader, customScalarAdapters)
				else -> break
			}
		}

		// The constructor takes a non-null value, so missingField must not return normally.
		if(s500 == null) missingField(reader, "s500")
		
		return LearningPath.ColorScheme(
			s500 = s500
		)
	}

	/**
	 * Writes only the field name and value. Whatever encloses this object opens and closes it.
	 */
	override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2, value: LearningPath.ColorScheme) {
		writer.u1("s500")
		J4.b_2.a.a(writer, customScalarAdapters, value.s500)
	}
}
