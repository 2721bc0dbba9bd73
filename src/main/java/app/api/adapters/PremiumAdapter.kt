package app.api.adapters

/**
 * The response key is "hasBrilliantPremium", but it is stored as hasPremium on Payment.
 */
object PremiumAdapter : J4.a_2<ActiveUser.Payment> {
    val fieldNames = listOf("hasBrilliantPremium")

	override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2) : ActiveUser.Payment	{
		var hasPremium: Boolean? = null

		while(true) {
			when(reader.n1(fieldNames)) {
				0 -> hasPremium = J4.b_2.c.b(reader, customScalarAdapters)
				else -> break
			}
		}

		// The error names the response key, not the local variable.
		if(hasPremium == null) missingField(reader, "hasBrilliantPremium")
		
		return ActiveUser.Payment(
			hasPremium = hasPremium
		)
	}

	/**
	 * Writes under the response key so that b can read the output back.
	 */
	override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2, value: ActiveUser.Payment) {
		writer.u1("hasBrilliantPremium")
		J4.b_2.c.a(writer, customScalarAdapters, value.hasPremium)
	}
}
