/*
 * Models the league screens a user has seen as a sealed family whose serial names let
 * kotlinx.serialization choose the subtype when decoding polymorphically.
 */
package app.league

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * League screens the user has viewed, with the time each event was created.
 */
@Serializable
@SerialName("org.jalmeza.android.domain.league.LeagueEvent")
sealed interface LeagueEvent {
    /**
     * Epoch milliseconds. If the value is absent when decoding, the default runs at that moment,
     * so the decode time is stored instead.
     */
    val createdAt: Long

    @Serializable
    @SerialName("org.jalmeza.android.domain.league.LeagueEvent.ViewedCelebration")
    data class ViewedCelebration(override val createdAt: Long = System.currentTimeMillis()) : LeagueEvent

    @Serializable
    @SerialName("org.jalmeza.android.domain.league.LeagueEvent.ViewedWelcome")
    data class ViewedWelcome(override val createdAt: Long = System.currentTimeMillis()) : LeagueEvent
}
