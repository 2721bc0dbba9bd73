package app.courses.directory

/**
 * Written from its caller (CourseDirectoryScreenDestination): the directory's one argument, the
 * learning path a link asks to open at (null opens at the top).
 */
data class CourseDirectoryNavArgs(val learningPathSlug: String?)
