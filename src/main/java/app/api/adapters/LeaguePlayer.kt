/*
 * Holds one player's league fields with value-based equality. equals compares all seven properties
 * in declaration order, and hashCode folds the same seven with the usual multiply-by-31 scheme, so
 * the two stay consistent when players are used as map keys or compared inside lists.
 */
package app.api.adapters

import com.apollographql.apollo.api.Fragment

public class LeaguePlayer(
  public val activeCohortXp: Int,
  public val avatarColor: String,
  public val avatarUrl: String?,
  public val name: String,
  public val prevRank: Int?,
  public val rank: Int,
  public val uuid: String
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaguePlayer) return false
    if (activeCohortXp != other.activeCohortXp) return false
    if (avatarColor != other.avatarColor) return false
    if (avatarUrl != other.avatarUrl) return false
    if (name != other.name) return false
    if (prevRank != other.prevRank) return false
    if (rank != other.rank) return false
    if (uuid != other.uuid) return false

    return true
  }

  override fun hashCode(): Int {
    var __result = activeCohortXp.hashCode()
    __result = 31 * __result + avatarColor.hashCode()
    __result = 31 * __result + (avatarUrl?.hashCode() ?: 0)
    __result = 31 * __result + name.hashCode()
    // A null prevRank adds 0, just as prevRank = 0 does, so two such players share a hash while
    // equals still tells them apart.
    __result = 31 * __result + (prevRank?.hashCode() ?: 0)
    __result = 31 * __result + rank.hashCode()
    __result = 31 * __result + uuid.hashCode()
    return __result
  }

  override fun toString(): String =
      "LeaguePlayer(activeCohortXp=$activeCohortXp, avatarColor=$avatarColor, avatarUrl=$avatarUrl, name=$name, prevRank=$prevRank, rank=$rank, uuid=$uuid)"
}
