package app.adapters

import app.graphql.queries.LeaguesQuery.ActiveUser
import app.graphql.queries.LeaguesQuery.Session

/**
 * Session adapter; activeUser is nullable, so an absent or null user gives a Session with null
 * rather than an error.
 */
object ActiveUserQueryAdapter : J4.a_2<Session> {
  val fieldNames = listOf("activeUser")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): Session {
    var activeUser: ActiveUser? = null
    while (true) {
      when (reader.n1(fieldNames)) {
        0 -> activeUser = J4.b_2.a(J4.b_2.b(ActivityAdapter3, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // No required-field check follows, unlike sibling adapters with non-null fields.
    return Session(activeUser)
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    value: Session,
  ) {
    writer.u1("activeUser")
    J4.b_2.a(J4.b_2.b(ActivityAdapter3, false)).a(writer, customScalarAdapters, value.activeUser)
  }
}
