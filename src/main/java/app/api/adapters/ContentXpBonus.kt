/*
 * Holds a bonus XP amount with its text description, as fragment data.
 */
package app.api.adapters

import com.apollographql.apollo.api.Fragment

data class ContentXpBonus(val bonusXp: Int, val description: String) : Fragment.Data
