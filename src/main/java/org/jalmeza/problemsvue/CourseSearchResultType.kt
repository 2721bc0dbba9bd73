/*
 * Lists the kinds of search result, each read and written as the snake_case string in its
 * SerialName rather than as the constant's name.
 */
package org.jalmeza.problemsvue

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CourseSearchResultType {
    @SerialName("courses")
    COURSES,

    @SerialName("courses_and_quizzes")
    COURSES_AND_QUIZZES,

    @SerialName("no_results")
    NO_RESULTS,

    @SerialName("quizzes")
    QUIZZES,

    @SerialName("search_group")
    SEARCH_GROUP,

    @SerialName("search_group_and_quizzes")
    SEARCH_GROUP_AND_QUIZZES,
}
