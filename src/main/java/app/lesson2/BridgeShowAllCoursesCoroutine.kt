/*
 * A suspend block that, once launched in a scope, asks the bridge listener to show all courses.
 */
package app.lesson2

import kotlinx.coroutines.CoroutineScope

internal class BridgeShowAllCoursesCoroutine(
    private val bridgeListener: LessonScreen.BridgeListener,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bridgeListener.showAllCourses()
    }
}
