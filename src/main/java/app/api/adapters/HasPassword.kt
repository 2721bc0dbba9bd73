/*
 * Holds whether the user has a password set, as fragment data.
 */
package app.api.adapters

import com.apollographql.apollo.api.Fragment

data class HasPassword(
    val hasPasswordSet: Boolean,
) : Fragment.Data
