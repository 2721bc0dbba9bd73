/*
 * Binds a group's title to a click callback, so tapping a course reports both the course and the
 * group's title.
 */
package app.courses.directory

import app.content.Course
import kotlin.Unit

class ItemClickHandler(private val onClick: (Course, String) -> Unit, private val item: ListItem.ListItemGroup) : Function1<Course, Unit> {
    override fun invoke(course: Course) {
        onClick(course, item.title)
    }
}
