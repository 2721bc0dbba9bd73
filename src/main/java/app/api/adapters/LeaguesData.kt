/*
 * Models a leagues result as a __typename plus three optional branches: a locked branch holding
 * only the XP still needed, an inactive branch, and an active branch with a leaderboard, the
 * player and promotion limits. Small wrapper classes pair a __typename with a shared League,
 * CurrentWeek, LeaguePlayer or PreviousResults value. The nested names League and CurrentWeek hide
 * the package types, which is why fields that need the package types spell them out fully
 * qualified. Every class compares by value, and each hashCode folds the fields its equals checks,
 * with null counting as 0.
 */
package app.api.adapters

import app.learn.model.AdvancementState
import com.apollographql.apollo.api.Fragment
import java.util.ArrayList

/**
 * Any of the three on* fields may be null, and equality needs the __typename and all three
 * branches to match.
 */
public class LeaguesData(
  public val __typename: String,
  public val onLeaguesLocked: OnLeaguesLocked?,
  public val onLeaguesInactive: OnLeaguesInactive?,
  public val onLeaguesActive: OnLeaguesActive?
) : Fragment.Data {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaguesData) return false
    if (__typename != other.__typename) return false
    if (onLeaguesLocked != other.onLeaguesLocked) return false
    if (onLeaguesInactive != other.onLeaguesInactive) return false
    if (onLeaguesActive != other.onLeaguesActive) return false

    return true
  }

  public override fun hashCode(): Int {
    var __result = __typename.hashCode()
    // Hashing xpToUnlockLeagues directly gives the same number as OnLeaguesLocked.hashCode, which
    // returns that Int, so this stays in step with equals. For example, a typename hash t with
    // xpToUnlockLeagues = 50 and the other branches null yields ((31*t + 50)*31)*31.
    __result = 31 * __result + (onLeaguesLocked?.xpToUnlockLeagues?.hashCode() ?: 0)
    __result = 31 * __result + (onLeaguesInactive?.hashCode() ?: 0)
    __result = 31 * __result + (onLeaguesActive?.hashCode() ?: 0)
    return __result
  }

  /**
   * toString labels the object Leagues rather than LeaguesData, so log searches should look for
   * that label.
   */
  public override fun toString(): String =
      "Leagues(__typename=$__typename, onLeaguesLocked=$onLeaguesLocked, onLeaguesInactive=$onLeaguesInactive, onLeaguesActive=$onLeaguesActive)"

  /**
   * Wraps the active branch's own LeaguePlayer together with its __typename; two players are equal
   * only when both parts match.
   */
  public class Player(
    public val __typename: String,
    public val leaguePlayer: LeaguePlayer
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Player) return false
      if (__typename != other.__typename) return false
      if (leaguePlayer != other.leaguePlayer) return false

      return true
    }

    public override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + leaguePlayer.hashCode()
      return __result
    }

    public override fun toString(): String =
        "Player(__typename=$__typename, leaguePlayer=$leaguePlayer)"
  }

  /**
   * This is the element type of OnLeaguesActive.leagues. It has the same shape as the nested
   * League used by the inactive branch but is a distinct class, so a LeagueRef never equals a
   * League even when their fields are identical.
   */
  public class LeagueRef(
    public val __typename: String,
    public val league: app.api.adapters.League
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LeagueRef) return false
      if (__typename != other.__typename) return false
      if (league != other.league) return false

      return true
    }

    public override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + league.hashCode()
      return __result
    }

    /**
     * Prints as League1, not LeagueRef.
     */
    public override fun toString(): String = "League1(__typename=$__typename, league=$league)"
  }

  /**
   * Week wrapper for the inactive branch. Its currentWeek property is the package-level
   * CurrentWeek, written fully qualified because this class's own name hides it.
   */
  public class CurrentWeek(
    public val __typename: String,
    public val currentWeek: app.api.adapters.CurrentWeek
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CurrentWeek) return false
      if (__typename != other.__typename) return false
      if (currentWeek != other.currentWeek) return false

      return true
    }

    public override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + currentWeek.hashCode()
      return __result
    }

    public override fun toString(): String =
        "CurrentWeek(__typename=$__typename, currentWeek=$currentWeek)"
  }

  /**
   * The active branch's counterpart to CurrentWeek, with the same fields. Its equals rejects a
   * CurrentWeek instance, so the two never compare equal.
   */
  public class CurrentWeekRef(
    public val __typename: String,
    public val currentWeek: app.api.adapters.CurrentWeek
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CurrentWeekRef) return false
      if (__typename != other.__typename) return false
      if (currentWeek != other.currentWeek) return false

      return true
    }

    public override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + currentWeek.hashCode()
      return __result
    }

    public override fun toString(): String =
        "CurrentWeek1(__typename=$__typename, currentWeek=$currentWeek)"
  }

  /**
   * Inside LeaguesData this name refers to this wrapper, so OnLeaguesInactive.leagues holds
   * wrappers rather than bare package League values.
   */
  public class League(
    public val __typename: String,
    public val league: app.api.adapters.League
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is League) return false
      if (__typename != other.__typename) return false
      if (league != other.league) return false

      return true
    }

    public override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + league.hashCode()
      return __result
    }

    public override fun toString(): String = "League(__typename=$__typename, league=$league)"
  }

  /**
   * One leaderboard row. OnLeaguesActive keeps these rows in a list whose order matters for
   * equality.
   */
  public class Leaderboard(
    public val __typename: String,
    public val leaguePlayer: LeaguePlayer
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Leaderboard) return false
      if (__typename != other.__typename) return false
      if (leaguePlayer != other.leaguePlayer) return false

      return true
    }

    public override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + leaguePlayer.hashCode()
      return __result
    }

    public override fun toString(): String =
        "Leaderboard(__typename=$__typename, leaguePlayer=$leaguePlayer)"
  }

  /**
   * The branch with no player or leaderboard. Its currentWeek is required, while the current
   * league, the previous results and the advancement fields may be null.
   */
  public class OnLeaguesInactive(
    public val advancementMessage: String?,
    public val advancementState: AdvancementState?,
    public val leagues: ArrayList<League>,
    public val currentLeague: CurrentLeague?,
    public val currentWeek: CurrentWeek,
    public val previousCohortResults: PreviousCohortResults?,
    public val welcomeToLeaguesDismissed: Boolean
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnLeaguesInactive) return false
      if (advancementMessage != other.advancementMessage) return false
      if (advancementState != other.advancementState) return false
      // ArrayList equality compares elements pairwise in order, so the same leagues in a different
      // order make two branches unequal.
      if (leagues != other.leagues) return false
      if (currentLeague != other.currentLeague) return false
      if (currentWeek != other.currentWeek) return false
      if (previousCohortResults != other.previousCohortResults) return false
      if (welcomeToLeaguesDismissed != other.welcomeToLeaguesDismissed) return false

      return true
    }

    public override fun hashCode(): Int {
      var __result = advancementMessage?.hashCode() ?: 0
      __result = 31 * __result + (advancementState?.hashCode() ?: 0)
      __result = 31 * __result + leagues.hashCode()
      __result = 31 * __result + (currentLeague?.hashCode() ?: 0)
      __result = 31 * __result + currentWeek.hashCode()
      __result = 31 * __result + (previousCohortResults?.hashCode() ?: 0)
      // Boolean.hashCode follows Java, giving 1231 for true and 1237 for false, so flipping the
      // dismissed flag changes the final hash.
      __result = 31 * __result + welcomeToLeaguesDismissed.hashCode()
      return __result
    }

    public override fun toString(): String =
        "OnLeaguesInactive(advancementMessage=$advancementMessage, advancementState=$advancementState, leagues=$leagues, currentLeague=$currentLeague, currentWeek=$currentWeek, previousCohortResults=$previousCohortResults, welcomeToLeaguesDismissed=$welcomeToLeaguesDismissed)"
  }

  /**
   * Wraps PreviousResults for the inactive branch. The Ref variant below serves the active branch
   * and never equals this one.
   */
  public class PreviousCohortResults(
    public val __typename: String,
    public val previousResults: PreviousResults
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PreviousCohortResults) return false
      if (__typename != other.__typename) return false
      if (previousResults != other.previousResults) return false

      return true
    }

    public override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + previousResults.hashCode()
      return __result
    }

    public override fun toString(): String =
        "PreviousCohortResults(__typename=$__typename, previousResults=$previousResults)"
  }

  /**
   * Wraps PreviousResults for the active branch and prints as PreviousCohortResults1.
   */
  public class PreviousCohortResultsRef(
    public val __typename: String,
    public val previousResults: PreviousResults
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PreviousCohortResultsRef) return false
      if (__typename != other.__typename) return false
      if (previousResults != other.previousResults) return false

      return true
    }

    public override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + previousResults.hashCode()
      return __result
    }

    public override fun toString(): String =
        "PreviousCohortResults1(__typename=$__typename, previousResults=$previousResults)"
  }

  /**
   * The inactive branch's optional current league, wrapping the package League. CurrentLeagueRef
   * is its active-branch twin and is never equal to it.
   */
  public class CurrentLeague(
    public val __typename: String,
    public val league: app.api.adapters.League
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CurrentLeague) return false
      if (__typename != other.__typename) return false
      if (league != other.league) return false

      return true
    }

    public override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + league.hashCode()
      return __result
    }

    public override fun toString(): String = "CurrentLeague(__typename=$__typename, league=$league)"
  }

  public class CurrentLeagueRef(
    public val __typename: String,
    public val league: app.api.adapters.League
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CurrentLeagueRef) return false
      if (__typename != other.__typename) return false
      if (league != other.league) return false

      return true
    }

    public override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + league.hashCode()
      return __result
    }

    public override fun toString(): String = "CurrentLeague1(__typename=$__typename, league=$league)"
  }

  /**
   * The richest branch. Besides the fields the inactive branch has, it adds a title,
   * cohortAnalyticsId, the viewing player, an ordered leaderboard, the two rank thresholds and
   * maxPlayers. Equality needs all fourteen properties to match.
   */
  public class OnLeaguesActive(
    public val advancementTitle: String?,
    public val advancementMessage: String?,
    public val advancementState: AdvancementState?,
    public val cohortAnalyticsId: Int,
    public val leagues: ArrayList<LeagueRef>,
    public val currentLeague: CurrentLeagueRef?,
    public val currentWeek: CurrentWeekRef,
    public val player: Player,
    public val leaderboard: ArrayList<Leaderboard>,
    public val highestRankToDemote: Int,
    public val lowestRankToPromote: Int,
    public val maxPlayers: Int,
    public val previousCohortResults: PreviousCohortResultsRef?,
    public val welcomeToLeaguesDismissed: Boolean
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnLeaguesActive) return false
      if (advancementTitle != other.advancementTitle) return false
      if (advancementMessage != other.advancementMessage) return false
      if (advancementState != other.advancementState) return false
      if (cohortAnalyticsId != other.cohortAnalyticsId) return false
      if (leagues != other.leagues) return false
      if (currentLeague != other.currentLeague) return false
      if (currentWeek != other.currentWeek) return false
      if (player != other.player) return false
      // Leaderboard rows compare in list order, so a reshuffled ranking made of identical rows
      // still counts as a change.
      if (leaderboard != other.leaderboard) return false
      if (highestRankToDemote != other.highestRankToDemote) return false
      if (lowestRankToPromote != other.lowestRankToPromote) return false
      if (maxPlayers != other.maxPlayers) return false
      if (previousCohortResults != other.previousCohortResults) return false
      if (welcomeToLeaguesDismissed != other.welcomeToLeaguesDismissed) return false

      return true
    }

    /**
     * The hash starts from advancementTitle, or 0 when it is null, then multiplies by 31 before
     * adding each following field. Int arithmetic wraps on overflow, which keeps the result
     * consistent but not unique.
     */
    public override fun hashCode(): Int {
      var __result = advancementTitle?.hashCode() ?: 0
      __result = 31 * __result + (advancementMessage?.hashCode() ?: 0)
      __result = 31 * __result + (advancementState?.hashCode() ?: 0)
      __result = 31 * __result + cohortAnalyticsId.hashCode()
      __result = 31 * __result + leagues.hashCode()
      __result = 31 * __result + (currentLeague?.hashCode() ?: 0)
      __result = 31 * __result + currentWeek.hashCode()
      __result = 31 * __result + player.hashCode()
      __result = 31 * __result + leaderboard.hashCode()
      __result = 31 * __result + highestRankToDemote.hashCode()
      __result = 31 * __result + lowestRankToPromote.hashCode()
      __result = 31 * __result + maxPlayers.hashCode()
      __result = 31 * __result + (previousCohortResults?.hashCode() ?: 0)
      __result = 31 * __result + welcomeToLeaguesDismissed.hashCode()
      return __result
    }

    public override fun toString(): String =
        "OnLeaguesActive(advancementTitle=$advancementTitle, advancementMessage=$advancementMessage, advancementState=$advancementState, cohortAnalyticsId=$cohortAnalyticsId, leagues=$leagues, currentLeague=$currentLeague, currentWeek=$currentWeek, player=$player, leaderboard=$leaderboard, highestRankToDemote=$highestRankToDemote, lowestRankToPromote=$lowestRankToPromote, maxPlayers=$maxPlayers, previousCohortResults=$previousCohortResults, welcomeToLeaguesDismissed=$welcomeToLeaguesDismissed)"
  }

  /**
   * The locked branch holds a single Int, so its hashCode is that Int itself: xpToUnlockLeagues =
   * 120 hashes to 120.
   */
  public class OnLeaguesLocked(
    public val xpToUnlockLeagues: Int
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnLeaguesLocked) return false
      if (xpToUnlockLeagues != other.xpToUnlockLeagues) return false

      return true
    }

    public override fun hashCode(): Int = xpToUnlockLeagues.hashCode()

    public override fun toString(): String = "OnLeaguesLocked(xpToUnlockLeagues=$xpToUnlockLeagues)"
  }
}
