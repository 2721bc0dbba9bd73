/*
 * Holds a user's account profile and app preference flags as a serializable value, with a nested
 * Stats type for progress counters.
 */
package app.startup

import app.serializer.OffsetDateTimeSerializer
import app.state.Streak
import java.util.UUID
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName keeps the stored type name apart from the Kotlin package. Each User built without
 * an identity gets a new random UUID with hyphens removed, which is 32 hex characters. The
 * accountCreationTime field needs its own serializer because kotlinx has none built in for
 * OffsetDateTime.
 */
@Serializable
@SerialName("org.jalmeza.android.data.User")
data class User(

    val identity: String = UUID.randomUUID().toString().replace("-", ""),

    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,

    val isPremiumMember: Boolean = false,

    val shouldTrackStats: Boolean = true,

    val isStaff: Boolean = false,

    @Serializable(with = OffsetDateTimeSerializer::class)
    val accountCreationTime: OffsetDateTime? = null,

    val viewedPrivacyAlert: Boolean = true,
    val isLoggedIn: Boolean = false,
    val enableSoundEffects: Boolean = true,
    val enableLeagues: Boolean = false,
    val initialSuperprops: String? = null,

    // Localization
    val timezoneId: String? = null,
    /** Whether in-app messages may be fetched and shown (IamManager reads it). */
    val iamsEnabled: Boolean = true
) {

    /**
     * Fields missing from the input decode to zero counters, Streak(0) and a null category.
     */
    @Serializable
    @SerialName("org.jalmeza.android.data.User.Stats")
    data class Stats(
            val lessonsCompleted: Int = 0,
            val lifetimeXp: Int = 0,
            val streak: Streak = Streak(0),
            val userCategory: String? = null
    )
}
