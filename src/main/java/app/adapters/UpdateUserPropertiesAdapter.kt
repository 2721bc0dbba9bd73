package app.adapters

import app.graphql.queries.SetUserTimezoneMutation.SetUserTimezoneData
import app.graphql.queries.SetUserTimezoneMutation.SetUserTimezoneUpdateUserProperties

/**
 * Root data adapter for the timezone mutation; updateUserProperties is required.
 */
object UpdateUserPropertiesAdapter : J4.a_2<SetUserTimezoneData> {
  val fieldNames = listOf("updateUserProperties")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): SetUserTimezoneData {
    var updateUserProperties: SetUserTimezoneUpdateUserProperties? = null
    while (true) {
      when (reader.n1(fieldNames)) {
        // Not wrapped as nullable, so a JSON null here is passed to the object adapter rather than
        // accepted as null.
        0 -> updateUserProperties = J4.b_2.b(UpdatePropertiesResultAdapter, false).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only an absent key reaches this check.
    if (updateUserProperties == null) {
      B.n0_2.d(reader, "updateUserProperties")
    }
    return SetUserTimezoneData(updateUserProperties)
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    value: SetUserTimezoneData,
  ) {
    writer.u1("updateUserProperties")
    J4.b_2.b(UpdatePropertiesResultAdapter, false).a(writer, customScalarAdapters, value.updateUserProperties)
  }
}
