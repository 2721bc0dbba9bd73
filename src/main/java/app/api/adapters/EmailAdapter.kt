package app.api.adapters

/**
 * Maps one email address entry. All of email, primary and verified must be present.
 */
object EmailAdapter : J4.a_2<ActiveUser.EmailAddress> {
  val fieldNames = listOf("email", "primary", "verified")

  override fun b(
    reader: N4.f_2,
    customScalarAdapters: J4.m_2
  ): ActiveUser.EmailAddress {
    var email: String? = null
    var primary: Boolean? = null
    var verified: Boolean? = null

    // Keys may arrive in any order. An index outside 0..2 ends the loop.
    while (true) {
      when (reader.n1(fieldNames)) {
        0 -> email = J4.b_2.a.b(reader, customScalarAdapters)
        1 -> primary = J4.b_2.c.b(reader, customScalarAdapters)
        2 -> verified = J4.b_2.c.b(reader, customScalarAdapters)
        else -> break
      }
    }

    if (email == null) missingField(reader, "email")
    if (primary == null) missingField(reader, "primary")
    if (verified == null) missingField(reader, "verified")

    return ActiveUser.EmailAddress(
      email = email,
      primary = primary,
      verified = verified
    )
  }

  /**
   * Writes the three fields in fieldNames order. No object start or end is written here.
   */
  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    value: ActiveUser.EmailAddress
  ) {
    writer.u1("email")
    J4.b_2.a.a(writer, customScalarAdapters, value.email)
    writer.u1("primary")
    J4.b_2.c.a(writer, customScalarAdapters, value.primary)
    writer.u1("verified")
    J4.b_2.c.a(writer, customScalarAdapters, value.verified)
  }
}
