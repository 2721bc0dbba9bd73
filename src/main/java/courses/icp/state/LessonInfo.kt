package courses.icp.state

import content.access.EndstateHolder

/**
 * Written from its callers (MiveRoViewModel.buildCourseSummary builds it, MiveRoScreen reads
 * lockState.enabled): whether a course's lessons open from its board, and what restricts them.
 */
data class LessonInfo(
    val desktopOnly: Boolean,
    val access: EndstateHolder.Access?,
    val restriction: Restriction?,
) {
    enum class Restriction { DesktopOnly, ContentMetered }

    /** Lessons open from the board when nothing restricts them. */
    val enabled: Boolean get() = restriction == null
}
