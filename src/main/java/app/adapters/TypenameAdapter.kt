package app.adapters

import app.api.adapters.PersonalDataExport
import app.api.adapters.PersonalDataExportAdapter
import app.graphql.queries.AccountData

/**
 * Reads __typename, then hands the same object to PersonalDataExportAdapter.
 */
object TypenameAdapter : J4.a_2<AccountData.Export> {
  val FIELD_NAMES = listOf("__typename")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): AccountData.Export {
    var typename: String? = null
    var personalDataExport: PersonalDataExport? = null

    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        0 -> typename = J4.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // K is called before the second read so that PersonalDataExportAdapter sees the same object's
    // fields again.
    reader.K()

    personalDataExport = PersonalDataExportAdapter.read(reader, customScalarAdapters)

    return AccountData.Export(
      typename = typename ?: B.n0_2.d(reader, "__typename"),
      personalDataExport = personalDataExport
    )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2, value: AccountData.Export) {
    writer.u1("__typename")
    J4.b_2.a.a(writer, customScalarAdapters, value.typename)
    PersonalDataExportAdapter.write(writer, customScalarAdapters, value.personalDataExport)
  }
}
