/*
 * Holds search-result analytics plus a quiz link, serialized with the link keyed as quizUrl.
 */
package org.jalmeza.problemsvue

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TappedCourseSearchQuizParams(
    val analytics: CourseSearchResultAnalytics,
    @SerialName("quizUrl")
    val quizURL: String,
)
