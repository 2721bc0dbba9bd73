/*
 * Carries a login and password, serialized under keys of the same names.
 */
package org.jalmeza.android.network.bodies

import com.google.gson.annotations.SerializedName

data class BodyLogin(
    @SerializedName("login")
    val login: String,
    @SerializedName("password")
    val password: String
)
