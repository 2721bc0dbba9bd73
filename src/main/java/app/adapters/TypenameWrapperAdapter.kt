package app.adapters

import app.api.adapters.LeagueStateAdapter
import app.api.adapters.LeaguesData
import app.graphql.queries.LeaguesQuery.Leagues

/**
 * Adapter for a Leagues object whose own fields sit beside __typename in the same JSON object and
 * are read by LeagueStateAdapter.
 */
object TypenameWrapperAdapter : J4.a_2<Leagues> {
  val fieldNames = listOf("__typename")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): Leagues {
    var typename: String? = null
    while (true) {
      when (reader.n1(fieldNames)) {
        0 -> typename = J4.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinds the reader so LeagueStateAdapter sees the whole object again, including fields
    // skipped while looking for __typename.
    reader.K()
    val leagues: LeaguesData = LeagueStateAdapter.read(reader, customScalarAdapters)
    // The missing-field check runs after the nested read, so a missing __typename is reported only
    // once the object has been consumed.
    if (typename == null) {
      B.n0_2.d(reader, "__typename")
    }
    return Leagues(typename, leagues)
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    value: Leagues,
  ) {
    writer.u1("__typename")
    J4.b_2.a.a(writer, customScalarAdapters, value.typename)
    LeagueStateAdapter.write(writer, customScalarAdapters, value.leagues)
  }
}
