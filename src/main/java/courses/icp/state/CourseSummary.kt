/*
 * Holds the display fields of one course in a single immutable value; as a data class it gets
 * value equality and copy, with no behavior of its own.
 */
package courses.icp.state

import app.content.Course
import app.theme.PaletteColor
import java.time.LocalDate

data class CourseSummary(
    val slug: String,
    val name: String,
    val blurb: String?,
    val description: String,
    val imageUrl: String,
    val palette: PaletteColor,
    val lessonCount: Int,
    val exerciseCount: Int,
    val collaborators: List<Course.Collaborator>,
    val lockState: LessonInfo,
    val progress: Int,
    val retiringOn: LocalDate?
)
