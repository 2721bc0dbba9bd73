/*
 * Request body naming a single course by slug as "course_slug".
 */
package org.jalmeza.android.network.bodies

import com.google.gson.annotations.SerializedName

data class BodyNuxElective(
    @field:SerializedName("course_slug")
    val courseSlug: String
)
