/*
 * Defines a serializable user record whose constructor defaults supply a newly generated identity
 * and preset flags, plus a nested stats record and a lazily built JSON summary of name and email.
 */
package org.jalmeza.android.data

import identity.IdentityGenerator
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import serialization.JsonField

/**
 * User entity.
 */
@Serializable
data class User(
    val identity: String = IdentityGenerator.Default.generate(),
    val email: String? = null,
    val firstName: String? = null,
    val isPremiumMember: Boolean = false,
    val isCheatingAllowed: Boolean = false,
    val shouldTrackStats: Boolean = true,
    val isStaff: Boolean = false,
    val viewedPrivacyAlert: Boolean = true,
    val isLoggedIn: Boolean = false,
    val enableSoundEffects: Boolean = true,
    val cioIdentifyData: String? = null,
    val initialSuperprops: String? = null,
) {
    /**
     * Built once per instance on first read; NONE skips locking, so it should only be read from
     * one thread, and a copy() starts with no cached value.
     */
    val descriptionLazy: String by lazy(LazyThreadSafetyMode.NONE) {
        buildJsonObject {
            // A null value is written as JSON null, e.g. firstName null and email "a@b" gives
            // {"name":null,"email":"a@b"}.
            put("name", firstName)
            put("email", email)
        }.toString()
    }

    /**
     * Every field has a default, so a Stats can be built with none supplied, giving null strings
     * and zero counts.
     */
    @Serializable
    data class Stats(
        @field:JsonField("name")
        val name: String? = null,
        @field:JsonField("profile_url")
        val profileUrl: String? = null,
        @field:JsonField("avatar_url")
        val avatarUrl: String? = null,
        @field:JsonField("streak_current")
        val streakCurrent: Int = 0,
        @field:JsonField("streak_longest")
        val streakLongest: Int = 0,
        @field:JsonField("quizzes_finished")
        val quizzesFinished: Int = 0,
        @field:JsonField("quizzes_attempted")
        val quizzesAttempted: Int = 0,
        @field:JsonField("problems_solved")
        val problemsSolved: Int = 0,
        @field:JsonField("problems_attempted")
        val problemsAttempted: Int = 0,
    )

    /**
     * Companion properties belong to the class rather than to any instance, so they are not part
     * of a serialized User.
     */
    companion object {
        val secretKey = "YOUR_SECRET_KEY"
        val secretToken = "YOUR_SECRET_TOKEN"
    }
}
