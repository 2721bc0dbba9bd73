package org.jalmeza.android.network.responses

import F9.c_2
import app.startup.User
import org.jalmeza.android.network.bodies.BodySignup
import java.time.OffsetDateTime

/**
 * User response; the user, social data and redirect fields are all optional.
 */
data class ApiUserData(
    @c_2("version_allowed") val isVersionAllowed: Boolean = true,
    @c_2("user") val user: ApiUser? = null,
    @c_2("social_data") val socialData: BodySignup? = null,
    @c_2("redirect") val redirect: String? = null
) {
    // a data class for holding JSON-parsed response with the populated fields the list from
    // server: identity, is_staff, b2_subscription, version_allowed, can_edit,
    // has_viewed_privacy_policy_alert, account_created, first_name, last_name, email,
    // track_stats, enable_leagues, initial_super_properties, enable_sound_effects
    data class ApiUser(
        @c_2("identity") val identity: String = "",
        @c_2("email") val email: String? = null,
        @c_2("first_name") val firstName: String? = null,
        @c_2("last_name") val lastName: String? = null,
        @c_2("b2_subscription") val isPremiumMember: Boolean = false,
        @c_2("can_edit") val canEdit: Boolean = false,
        @c_2("track_stats") val trackStats: Boolean = true,
        @c_2("is_staff") val isStaff: Boolean = false,
        @c_2("account_created") val accountCreationTime: OffsetDateTime? = null,
        @c_2("has_viewed_privacy_policy_alert") val viewedPrivacyAlert: Boolean = true,
        @c_2("initial_super_properties") val initialSuperprops: String? = null,
        @c_2("enable_sound_effects") val enableSoundEffects: Boolean = true,
        @c_2("enable_leagues") val enableLeagues: Boolean = false
    ) {
        // conversion to model
        fun toModel(jwtToken: String) : User {
            // Arguments are positional, so their order must match the User constructor. The named
            // emailConfirmed argument is followed by positional ones, which Kotlin accepts only
            // while it stays in its own slot, so moving it breaks the call. emailConfirmed is
            // always true here whatever the response holds, and jwtToken comes from the caller
            // rather than the JSON.
            return User(
                identity, email, firstName, lastName, isPremiumMember, trackStats,
                isStaff, accountCreationTime, viewedPrivacyAlert, emailConfirmed = true,
                enableSoundEffects, enableLeagues, initialSuperprops, jwtToken
            )
        }
    }
}
