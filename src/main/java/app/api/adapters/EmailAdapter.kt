/*
 * Converts an email entry of the active user between JSON and ActiveUser.EmailAddress, with the
 * address and its primary and verified flags all required. Reading walks the keys of the already
 * opened object in any order, and writing emits them in the fixed order email, primary, verified.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.missingField

object EmailAdapter : Adapter<ActiveUser.EmailAddress> {
  val fieldNames = listOf("email", "primary", "verified")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): ActiveUser.EmailAddress {
    var email: String? = null
    var primary: Boolean? = null
    var verified: Boolean? = null

    // Keys outside fieldNames are skipped by selectName, so extra server fields do not break
    // parsing; the when indices must stay in step with the order of fieldNames.
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> primary = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> verified = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The checks run in this order, so an entry missing both flags reports primary first.
    if (email == null) missingField(reader, "email")
    if (primary == null) missingField(reader, "primary")
    if (verified == null) missingField(reader, "verified")

    return ActiveUser.EmailAddress(
      email = email,
      primary = primary,
      verified = verified
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActiveUser.EmailAddress
  ) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("primary")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.primary)
    writer.name("verified")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.verified)
  }
}
