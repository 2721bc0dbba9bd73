/*
 * Holds the user's age, which may be null, and whether it can be updated.
 */
package app.api.adapters

import com.apollographql.apollo.api.Fragment

data class UserAge(
    val age: Int?,
    val canUpdateAge: Boolean,
) : Fragment.Data
