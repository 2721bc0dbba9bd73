package app.adapters

import app.graphql.queries.SetUserTimezoneMutation.SetUserTimezoneUpdateUserProperties

/**
 * Adapter for the timezone update result; success must be present.
 */
object UpdatePropertiesResultAdapter : J4.a_2<SetUserTimezoneUpdateUserProperties> {
  val fieldNames = listOf("success")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): SetUserTimezoneUpdateUserProperties {
    var success: Boolean? = null
    while (true) {
      when (reader.n1(fieldNames)) {
        // Read through the boolean adapter.
        0 -> success = J4.b_2.c.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent key is reported as missing instead of defaulting to false.
    if (success == null) {
      B.n0_2.d(reader, "success")
    }
    return SetUserTimezoneUpdateUserProperties(success)
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    value: SetUserTimezoneUpdateUserProperties,
  ) {
    writer.u1("success")
    J4.b_2.c.a(writer, customScalarAdapters, value.success)
  }
}
