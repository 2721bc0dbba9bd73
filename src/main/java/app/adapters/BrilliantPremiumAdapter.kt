package app.adapters

import app.graphql.queries.UserHasPremiumQuery

/**
 * Adapter for the payment object with its one Boolean field, "hasBrilliantPremium".
 */
object BrilliantPremiumAdapter : J4.a_2<UserHasPremiumQuery.UserHasPremiumPayment> {
  val FIELD_NAMES: List<String> = listOf("hasBrilliantPremium")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): UserHasPremiumQuery.UserHasPremiumPayment {
    var hasBrilliantPremium: Boolean? = null

    // Index 0 is the only field read; any other result from reader.n1 ends the loop.
    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        0 -> hasBrilliantPremium = J4.b_2.c.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent flag goes to B.n0_2.d, so no default of false is ever taken here.
    if (hasBrilliantPremium == null) {
      B.n0_2.d(reader, "hasBrilliantPremium")
    }
    return UserHasPremiumQuery.UserHasPremiumPayment(
        hasBrilliantPremium
        )
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    `value`: UserHasPremiumQuery.UserHasPremiumPayment,
  ) {
    writer.u1("hasBrilliantPremium")
    J4.b_2.c.a(writer, customScalarAdapters, value.hasBrilliantPremium)
  }
}
