/*
 * JSON-mapped pair of a required access token and an optional ID token.
 */
package org.jalmeza.android.network.bodies

import com.google.gson.annotations.SerializedName

data class BodyAccessToken(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("id_token")
    val idToken: String?
)
