package app.league

import kotlinx.serialization.Serializable

/**
 * The user's leagues as the store keeps them; League() is the state before any sync.
 */
@Serializable
class League
