/*
 * Recommended learning paths and elective courses, both empty lists by default.
 */
package app.nux

import app.content.Course
import app.content.LearningPath

data class NuxRecommendations(
    val learningPaths: List<LearningPath> = emptyList(),
    val electives: List<Course> = emptyList()
)
