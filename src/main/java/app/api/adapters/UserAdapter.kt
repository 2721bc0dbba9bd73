/*
 * Turns the active user object of a response into ActiveUser and back. Reading makes two passes
 * over the same object: the first collects the listed keys through scalar and nested adapters,
 * then the reader is rewound so UserAgeAdapter can pick its own fields from the start. Only the
 * type name, id, email, staff flag and payment are required. Names, timezone, country, account
 * settings and social accounts may stay null. Writing mirrors this and ends with the age fields in
 * the same object.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable

object UserAdapter : Adapter<ActiveUser> {
  /**
   * The index in this list is the branch number in fromJson, so inserting a key means renumbering
   * every later branch.
   */
  val fieldNames = listOf(
    "__typename",
    "id",
    "email",
    "firstName",
    "lastName",
    "isStaff",
    "timezone",
    "countryName",
    "accountSettings",
    "payment",
    "socialAccounts"
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): ActiveUser {
    var __typename: String? = null
    var id: String? = null
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var isStaff: Boolean? = null
    var timezone: String? = null
    var country: String? = null
    var accountSettings: ActiveUser.AccountSettings? = null
    var payment: ActiveUser.Payment? = null
    var socialAccounts: ActiveUser.SocialAccounts? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> isStaff = BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> timezone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() lets a JSON null yield a null settings object, and obj(false) handles the
        // braces of the nested object around AccountSettingsAdapter.
        8 -> accountSettings =
          AccountSettingsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // Payment is read without nullable(), so this key must hold an object.
        9 -> payment = PremiumAdapter.obj(false).fromJson(reader, customScalarAdapters)
        10 -> socialAccounts =
          AccountsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The age fields are read from the same object again, from its start
    reader.rewind()
    // UserAgeAdapter runs before the required-field checks, so an error it raises surfaces ahead
    // of a missing id or email.
    val age = UserAgeAdapter.fromJson(reader, customScalarAdapters)

    // Fields not checked here are optional; for example, a response without timezone still parses,
    // with timezone left null.
    if (__typename == null) missingField(reader, "__typename")
    if (id == null) missingField(reader, "id")
    if (email == null) missingField(reader, "email")
    if (isStaff == null) missingField(reader, "isStaff")
    if (payment == null) missingField(reader, "payment")

    return ActiveUser(
      __typename = __typename,
      id = id,
      email = email,
      firstName = firstName,
      lastName = lastName,
      isStaff = isStaff,
      timezone = timezone,
      countryName = country,
      accountSettings = accountSettings,
      payment = payment,
      socialAccounts = socialAccounts,
      userAge = age
    )
  }

  /**
   * Writes the fields under their response keys, then the age fields, into the current object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveUser) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("firstName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("isStaff")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isStaff)
    writer.name("timezone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.timezone)
    writer.name("countryName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.countryName)
    writer.name("accountSettings")
    AccountSettingsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.accountSettings)
    writer.name("payment")
    PremiumAdapter.obj(false).toJson(writer, customScalarAdapters, value.payment)
    writer.name("socialAccounts")
    AccountsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.socialAccounts)
    // Written last and without its own key, so on reading back the first pass skips these age keys
    // as unknown and the rewind picks them up.
    UserAgeAdapter.toJson(writer, customScalarAdapters, value.userAge)
  }
}
