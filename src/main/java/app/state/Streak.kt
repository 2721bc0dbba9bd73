package app.state

import kotlinx.serialization.Serializable

/**
 * The user's current streak, kept in User.Stats; Streak(0) is no streak.
 */
@Serializable
data class Streak(val length: Int)
