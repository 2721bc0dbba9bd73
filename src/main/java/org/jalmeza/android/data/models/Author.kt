/*
 * Gson model of an author whose JSON keys differ from property names; every field is optional.
 */
package org.jalmeza.android.data.models

import com.google.gson.annotations.SerializedName

data class Author(
    @SerializedName("full_name")
    val name: String? = null,
    @SerializedName("avatar_80")
    val avatarUrl: String? = null,
    @SerializedName("identity")
    val identity: String? = null
)
