/*
 * Gson request body holding one course slug, serialized under the JSON key "course_slug".
 */
package org.jalmeza.android.network.bodies

import com.google.gson.annotations.SerializedName

data class EmailCourseLinkBody(
    @SerializedName("course_slug") val courseSlug: String
)
