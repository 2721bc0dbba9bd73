/*
 * Gson-mapped user category, each property bound to a snake_case JSON key by SerializedName.
 */
package org.jalmeza.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing JSON key leaves id at 0 and the others null.
 */
data class UserCategory(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("long_description")
    val longDescription: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("recommended_course_slugs")
    val recommendedCourseSlugs: List<String>? = null,
    @SerializedName("short_description")
    val shortDescription: String? = null,
    @SerializedName("suggested_for")
    val suggestedFor: String? = null
)
