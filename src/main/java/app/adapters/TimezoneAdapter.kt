package app.adapters

import app.graphql.queries.UserTimezoneQuery

/**
 * Adapter for the user's timezone, which is read as a nullable value.
 */
object TimezoneAdapter : J4.a_2<UserTimezoneQuery.UserTimezoneActiveUser> {
  val FIELD_NAMES: List<String> = listOf("timezone")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): UserTimezoneQuery.UserTimezoneActiveUser {
    var timezone: String? = null

    // A missing "timezone" key is allowed and stays null, since no check follows the loop.
    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        0 -> timezone = J4.b_2.e.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserTimezoneQuery.UserTimezoneActiveUser(
        timezone
        )
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    `value`: UserTimezoneQuery.UserTimezoneActiveUser,
  ) {
    writer.u1("timezone")
    J4.b_2.e.a(writer, customScalarAdapters, value.timezone)
  }
}
