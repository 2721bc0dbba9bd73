package app.api.adapters

/**
 * Maps one deactivation reason option. All three fields are required, and a missing one goes to
 * missingField.
 */
object ReasonAdapter : J4.a_2<ActiveUser.DeactivationReasonOption> {
    val fieldNames = listOf("message", "name", "requiresOtherExplanation")

	override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2) : ActiveUser.DeactivationReasonOption	{
		var message: String? = null
		var name: String? = null
		var requiresOtherExplanation: Boolean? = null

		// The index returned for each key follows fieldNames order. Any other value ends reading
		// of this object.
		while(true) {
			when(reader.n1(fieldNames)) {
				0 -> message = J4.b_2.a.b(reader, customScalarAdapters)
				1 -> name = J4.b_2.a.b(reader, customScalarAdapters)
				2 -> requiresOtherExplanation = J4.b_2.c.b(reader, customScalarAdapters)
				else -> break
			}
		}

		if(message == null) missingField(reader, "message")
		if(name == null) missingField(reader, "name")
		if(requiresOtherExplanation == null) missingField(reader, "requiresOtherExplanation")
		
		return ActiveUser.DeactivationReasonOption(
			message = message,
			name = name,
			requiresOtherExplanation = requiresOtherExplanation
		)
	}

	/**
	 * Writes fields in fieldNames order. The surrounding object is left to the caller.
	 */
	override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2, value: ActiveUser.DeactivationReasonOption) {
		writer.u1("message")
		J4.b_2.a.a(writer, customScalarAdapters, value.message)
		writer.u1("name")
		J4.b_2.a.a(writer, customScalarAdapters, value.name)
		writer.u1("requiresOtherExplanation")
		J4.b_2.c.a(writer, customScalarAdapters, value.requiresOtherExplanation)
	}
}
