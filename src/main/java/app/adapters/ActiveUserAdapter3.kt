package app.adapters

import app.graphql.queries.AccountData

/**
 * Maps the session to its optional active user.
 */
object ActiveUserAdapter3 : J4.a_2<AccountData.Session> {
  val FIELD_NAMES = listOf("activeUser")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): AccountData.Session {
    var activeUser: AccountData.ActiveUser? = null

    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        // Active user is nullable, so a missing key leaves it null.
        0 -> activeUser = J4.b_2.a(J4.b_2.b(AccountSettingsAdapter4, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    return AccountData.Session(
      activeUser = activeUser
    )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2, value: AccountData.Session) {
    writer.u1("activeUser")
    J4.b_2.a(J4.b_2.b(AccountSettingsAdapter4, false)).a(writer, customScalarAdapters, value.activeUser)
  }
}
