/*
 * Holds a league's icon URL, numeric level and name as fragment data.
 */
package app.api.adapters

import com.apollographql.apollo.api.Fragment

data class League(
    val iconUrl: String,
    val level: Int,
    val name: String,
) : Fragment.Data
