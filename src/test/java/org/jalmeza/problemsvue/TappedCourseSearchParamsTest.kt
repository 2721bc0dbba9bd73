package org.jalmeza.problemsvue

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TappedCourseSearchParamsTest {
    private val analytics = """{"course_query_id":"q1","course_search_group_query_id":"g1",
        "course_search_results_type":"courses_and_quizzes","from_suggested_search":false,"hits":2,
        "is_course_search":true,"search_type":"typed"}"""

    @Test
    fun tappedCourseCarriesUrlAndSearchAnalytics() {
        val params = Json.decodeFromString<TappedCourseSearchCourseParams>(
            """{"analytics":$analytics,"courseUrl":"/courses/logic/"}""")
        assertEquals("/courses/logic/", params.courseURL)
        assertEquals(CourseSearchResultType.COURSES_AND_QUIZZES, params.analytics.courseSearchResultsType)
        assertNull(params.analytics.quizQueryID)
    }
}
