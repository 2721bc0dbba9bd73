/*
 * Holds one course search analytics record for kotlinx.serialization, mapping each camelCase
 * property to the snake_case JSON key in its SerialName. Every field is required except
 * quizQueryID.
 */
package org.jalmeza.problemsvue

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CourseSearchResultAnalytics(
    @SerialName("course_query_id") val courseQueryID: String,
    @SerialName("course_search_group_query_id") val courseSearchGroupQueryID: String,
    @SerialName("course_search_results_type") val courseSearchResultsType: CourseSearchResultType,
    @SerialName("from_suggested_search") val fromSuggestedSearch: Boolean,
    @SerialName("hits") val hits: Long,
    @SerialName("is_course_search") val isCourseSearch: Boolean,
    @SerialName("quiz_query_id") val quizQueryID: String? = null,
    @SerialName("search_type") val searchType: String,
)
