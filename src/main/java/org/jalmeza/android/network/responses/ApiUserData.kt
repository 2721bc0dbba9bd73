package org.jalmeza.android.network.responses

import com.google.gson.annotations.SerializedName
import app.startup.User
import org.jalmeza.android.network.bodies.BodySignup
import java.time.OffsetDateTime

/**
 * User response; the user, social data and redirect fields are all optional.
 */
data class ApiUserData(
    @SerializedName("version_allowed") val isVersionAllowed: Boolean = true,
    @SerializedName("user") val user: ApiUser? = null,
    @SerializedName("social_data") val socialData: BodySignup? = null,
    @SerializedName("redirect") val redirect: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("existing_account") val existingAccount: ExistingAccount? = null,
) {
    /** An account that already holds the social sign-in's email or phone. */
    data class ExistingAccount(
        @SerializedName("name") val name: String? = null,
        @SerializedName("email") val email: String? = null,
        @SerializedName("phone") val phone: String? = null,
    )


    // a data class for holding JSON-parsed response with the populated fields the list from
    // server: identity, is_staff, b2_subscription, version_allowed, can_edit,
    // has_viewed_privacy_policy_alert, account_created, first_name, last_name, email,
    // track_stats, enable_leagues, initial_super_properties, enable_sound_effects
    data class ApiUser(
        @SerializedName("identity") val identity: String = "",
        @SerializedName("email") val email: String? = null,
        @SerializedName("first_name") val firstName: String? = null,
        @SerializedName("last_name") val lastName: String? = null,
        @SerializedName("b2_subscription") val isPremiumMember: Boolean = false,
        @SerializedName("can_edit") val canEdit: Boolean = false,
        @SerializedName("track_stats") val trackStats: Boolean = true,
        @SerializedName("is_staff") val isStaff: Boolean = false,
        @SerializedName("account_created") val accountCreationTime: OffsetDateTime? = null,
        @SerializedName("has_viewed_privacy_policy_alert") val viewedPrivacyAlert: Boolean = true,
        @SerializedName("initial_super_properties") val initialSuperprops: String? = null,
        @SerializedName("enable_sound_effects") val enableSoundEffects: Boolean = true,
        @SerializedName("enable_leagues") val enableLeagues: Boolean = false
    ) {
        // conversion to model
        fun toModel(timezoneId: String?) : User {
            // Arguments are positional, so their order must match the User constructor. The named
            // isLoggedIn argument is followed by positional ones, which Kotlin accepts only
            // while it stays in its own slot, so moving it breaks the call. isLoggedIn is
            // always true here whatever the response holds, and timezoneId (the stored one) comes
            // from the caller rather than the JSON.
            return User(
                identity, email, firstName, lastName, isPremiumMember, trackStats,
                isStaff, accountCreationTime, viewedPrivacyAlert, isLoggedIn = true,
                enableSoundEffects, enableLeagues, initialSuperprops, timezoneId
            )
        }
    }
}
