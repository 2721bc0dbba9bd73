package org.jalmeza.android.network.bodies

import c8.c_2

/**
 * Request body whose field serializes under the JSON key "course_slug".
 */
data class EmailCourseLinkBody(
    @c_2("course_slug") val courseSlug: String
)
