package app.adapters

import app.graphql.queries.AccountData

/**
 * Maps the top-level data object that holds one optional session.
 */
object ActiveSessionAdapter : J4.a_2<AccountData.Data> {
  val FIELD_NAMES = listOf("session")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): AccountData.Data {
    var session: AccountData.Session? = null

    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        // Session is nullable here, so a missing key leaves it null with no error.
        0 -> session = J4.b_2.a(J4.b_2.b(ActiveUserAdapter3, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    return AccountData.Data(
      session = session
    )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2, value: AccountData.Data) {
    writer.u1("session")
    J4.b_2.a(J4.b_2.b(ActiveUserAdapter3, false)).a(writer, customScalarAdapters, value.session)
  }
}
