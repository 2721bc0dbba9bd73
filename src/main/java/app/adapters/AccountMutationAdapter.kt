package app.adapters

import app.graphql.queries.UpdatePasswordMutation.AccountMutation
import app.graphql.queries.UpdatePasswordMutation.Data

/**
 * Root data adapter for the password mutation; accountMutation must be present.
 */
object AccountMutationAdapter : J4.a_2<Data> {
  val fieldNames = listOf("accountMutation")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): Data {
    var accountMutation: AccountMutation? = null
    while (true) {
      when (reader.n1(fieldNames)) {
        // The non-nullable wrapper means a null value is not turned into Kotlin null.
        0 -> accountMutation = J4.b_2.b(ChangePasswordAdapter, false).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Reports an absent accountMutation after the loop ends.
    if (accountMutation == null) {
      B.n0_2.d(reader, "accountMutation")
    }
    return Data(accountMutation)
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    value: Data,
  ) {
    writer.u1("accountMutation")
    J4.b_2.b(ChangePasswordAdapter, false).a(writer, customScalarAdapters, value.accountMutation)
  }
}
