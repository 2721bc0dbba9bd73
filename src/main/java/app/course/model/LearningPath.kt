package app.course.model

import app.content.Course
import app.content.LearningPathLevel

/**
 * Written from its callers (ObserveAllCombiner, CourseDirectoryViewModel): a stored learning path
 * with its levels in order, each holding its courses in their order in the level.
 */
data class LearningPath(val content: app.content.LearningPath, val units: List<Unit>) {
    data class Unit(val level: LearningPathLevel, val items: List<Course>)
}
