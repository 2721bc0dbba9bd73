/*
 * Holds the fields of a signup request, which Gson writes under the snake_case JSON keys named in
 * each SerializedName; every field but institutionType may be null, and birthday accepts a value
 * of any type.
 */
package org.jalmeza.android.network.bodies

import com.google.gson.annotations.SerializedName

data class BodySignup(
    @SerializedName("institution_type")
    val institutionType: Int = 0,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("birthday")
    val birthday: Any? = null,
    @SerializedName("country_of_residence")
    val country: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("school")
    val school: String? = null,
    @SerializedName("password1")
    val password: String? = null,
)
