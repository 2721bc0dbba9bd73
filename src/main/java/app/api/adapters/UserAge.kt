package app.api.adapters

/**
 * age may be null, while canUpdateAge is always present.
 */
data class UserAge(
    val age: Int?,
    val canUpdateAge: Boolean,
) : Fragment.Data
