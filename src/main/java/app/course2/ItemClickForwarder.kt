/*
 * Binds a fixed LessonState to a two-argument action, so each LessonAction passed in is forwarded
 * together with that same state.
 */
package app.course2

import app.notifications2.LessonAction
import courses.icp.state.LessonStore.LessonState

class ItemClickForwarder(
    private val action: Function2<LessonAction, LessonState, Unit>,
    private val argument: LessonState,
) : Function1<LessonAction, Unit> {
    override fun invoke(it: LessonAction) = action(it, argument)
}
