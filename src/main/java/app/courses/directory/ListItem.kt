package app.courses.directory

import app.content.Course
import app.course.model.LearningPath
import app.theme.PaletteColor

/**
 * Written from its callers (CourseDirectoryViewModel's uiState, CourseDirectoryScreenKt, the list's
 * key, click and bar drawers): a row of the course directory, a learning path's header or one of
 * its levels with the courses placed in it. [key] is the row's stable LazyList key.
 */
sealed class ListItem {
    abstract val key: String

    /** A learning path's header row. */
    data class ListItemKind(override val key: String, val learningPath: LearningPath) : ListItem()

    /**
     * A level of a learning path with its courses; [title] names the group (the path it belongs
     * to) and is handed on with each course click.
     */
    data class ListItemGroup(
        override val key: String,
        val title: String,
        val levelNumber: Int,
        val items: List<Course>,
        val kind: GroupKind,
        val color: PaletteColor,
    ) : ListItem() {
        /** Where the group stands in its path: the first level, a middle one or the last. */
        enum class GroupKind { First, Middle, Last }
    }
}
