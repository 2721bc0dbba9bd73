package app.api.adapters

/**
 * Builds an ActiveUser from one response object. That object is read twice: once for the named
 * fields and once for the age fields.
 */
object UserAdapter : J4.a_2<ActiveUser> {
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

  override fun b(
    reader: N4.f_2,
    customScalarAdapters: J4.m_2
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

    // Fields can arrive in any order. The loop ends on the first index outside 0..10, so
    // fieldNames order must match the branch numbers.
    while (true) {
      when (reader.n1(fieldNames)) {
        0 -> __typename = J4.b_2.a.b(reader, customScalarAdapters)
        1 -> id = J4.b_2.a.b(reader, customScalarAdapters)
        2 -> email = J4.b_2.a.b(reader, customScalarAdapters)
        3 -> firstName = J4.b_2.e.b(reader, customScalarAdapters)
        4 -> lastName = J4.b_2.e.b(reader, customScalarAdapters)
        5 -> isStaff = J4.b_2.c.b(reader, customScalarAdapters)
        6 -> timezone = J4.b_2.e.b(reader, customScalarAdapters)
        // The response key is "countryName", but it is held locally as country and passed back as
        // countryName.
        7 -> country = J4.b_2.e.b(reader, customScalarAdapters)
        8 -> accountSettings =
          J4.b_2.a(J4.b_2.b(AccountSettingsAdapter.instance, false)).b(reader, customScalarAdapters)
        9 -> payment = J4.b_2.b(PremiumAdapter, false).b(reader, customScalarAdapters)
        10 -> socialAccounts =
          J4.b_2.a(J4.b_2.b(AccountsAdapter, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // The age fields are read from the same object again, from its start
    reader.K()
    // Reading the age fields needs the rewind above. Without it the reader would already be past
    // the end of the object.
    val age = UserAgeAdapter.readFrom(reader, customScalarAdapters)

    // Only these five are required. The other fields may stay null and are passed through as read.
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
}
