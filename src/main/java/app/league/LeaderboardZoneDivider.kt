/*
 * Serializable value holding one flag: whether this divider marks the promotion zone.
 */
package app.league

import kotlinx.serialization.Serializable

@Serializable
data class LeaderboardZoneDivider(
  val isPromotionZone: Boolean,
)
