/*
 * Holds one level of a learning path as fragment data, with its courses as slug references; a
 * CourseRef prints as Course(slug=a).
 */
package app.api.adapters

import com.apollographql.apollo.api.Fragment

data class LearningPathLevel(
    val title: String,
    val number: Int,
    val introText: String,
    val percentComplete: Int,
    val courses: ArrayList<CourseRef>,
) : Fragment.Data {
    data class CourseRef(
        val slug: String,
    ) {
        override fun toString(): String = "Course(slug=$slug)"
    }
}
