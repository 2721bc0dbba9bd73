package app.lesson.session

import app.lesson.state.Exercise

/**
 * Written from its caller (MiveRoScreen): the course landing's view of a lesson session, the
 * exercise it opens and whether it is under way.
 */
object LessonSession {
    data class Status(val exercise: Exercise, val isActive: Boolean)
}
