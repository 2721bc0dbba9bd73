package app.adapters

import app.graphql.queries.LeaguesQuery.Xp

/**
 * Adapter for a single required integer lifetimeXp.
 */
object LifetimeXpAdapter : J4.a_2<Xp> {
  val fieldNames = listOf("lifetimeXp")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): Xp {
    var lifetimeXp: Int? = null
    while (true) {
      when (reader.n1(fieldNames)) {
        0 -> lifetimeXp = J4.b_2.b.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent key is reported as missing; an explicit null is left to the int adapter.
    if (lifetimeXp == null) {
      B.n0_2.d(reader, "lifetimeXp")
    }
    return Xp(lifetimeXp)
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    value: Xp,
  ) {
    writer.u1("lifetimeXp")
    J4.b_2.b.a(writer, customScalarAdapters, value.lifetimeXp)
  }
}
