/*
 * Lists the social sign-in providers as wire strings; the EnumType names the five providers, while
 * UNKNOWN__ exists only in the Kotlin enum.
 */
package app.learn.model

import com.apollographql.apollo3.api.EnumType

enum class SocialAuthProvider(val rawValue: String) {
    GOOGLE("GOOGLE"), FACEBOOK("FACEBOOK"), APPLE("APPLE"),
    OPENID("OPENID"), TWITTER("TWITTER"), UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("SocialAuthProvider", listOf(
            "GOOGLE",
            "FACEBOOK",
            "APPLE",
            "OPENID",
            "TWITTER",
        ))
    }
}
