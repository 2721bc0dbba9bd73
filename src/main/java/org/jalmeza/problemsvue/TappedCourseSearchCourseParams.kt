/*
 * Holds search-result analytics plus a course link, serialized with the link keyed as courseUrl.
 */
package org.jalmeza.problemsvue

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TappedCourseSearchCourseParams(
    val analytics: CourseSearchResultAnalytics,
    @SerialName("courseUrl")
    val courseURL: String,
)
