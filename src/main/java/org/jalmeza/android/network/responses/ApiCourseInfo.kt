/*
 * Gson model of a course summary.
 */
package org.jalmeza.android.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson uses; keys
 * absent from the JSON keep these defaults, and the two nullable fields stay null.
 */
data class ApiCourseInfo(
    @field:SerializedName("id")
    val id: Int = 0,
    @field:SerializedName("image_url")
    val imageUrl: String = "",
    @field:SerializedName("intro_text")
    val introText: String = "",
    @field:SerializedName("last_active_ts")
    val lastActiveTs: String? = null,
    @field:SerializedName("name")
    val name: String = "",
    @field:SerializedName("num_lessons")
    val numLessons: Int = 0,
    @field:SerializedName("percent_complete")
    val percentComplete: Int = 0,
    @field:SerializedName("slug")
    val slug: String = "",
    @field:SerializedName("desktop_only")
    val desktopOnly: Boolean? = null
)
