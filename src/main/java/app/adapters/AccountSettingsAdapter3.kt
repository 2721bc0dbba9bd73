package app.adapters

import app.api.adapters.NotificationPreferencesAdapter
import app.graphql.queries.NotificationPreferencesQuery

/**
 * Reads "__typename", then reads the same object again as the notification-preferences fragment.
 */
object AccountSettingsAdapter3 : J4.a_2<NotificationPreferencesQuery.AccountSettings> {
  val FIELD_NAMES: List<String> = listOf("__typename")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): NotificationPreferencesQuery.AccountSettings {
    var __typename: String? = null

    // This loop reads only "__typename"; the fragment fields are read after the rewind.
    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        0 -> __typename = J4.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object.
    reader.K()
    val notificationPreferences = NotificationPreferencesAdapter.fromJson(reader, customScalarAdapters)
    // The check comes after the fragment read, so the reader has already moved past the whole
    // object when a missing "__typename" is reported.
    if (__typename == null) {
      B.n0_2.d(reader, "__typename")
    }
    return NotificationPreferencesQuery.AccountSettings(
        __typename,
        notificationPreferences
        )
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    `value`: NotificationPreferencesQuery.AccountSettings,
  ) {
    writer.u1("__typename")
    J4.b_2.a.a(writer, customScalarAdapters, value.__typename)
    // The fragment's fields follow "__typename" inside the same object.
    NotificationPreferencesAdapter.toJson(writer, customScalarAdapters,
        value.notificationPreferences)
  }
}
