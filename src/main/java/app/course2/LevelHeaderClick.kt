package app.course2

import analytics.ClickedLevelHeaderEvent
import courses.icp.state.CourseSummary
import gameboard.GameboardItem.ChapterState
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

/**
 * Click handler for level headers.
 *
 * When a level header is tapped:
 *  1. Fires a [ClickedLevelHeaderEvent] analytics event.
 *  2. Invokes the [onClick] callback with the tapped [chapter].
 */
class LevelHeaderClick(
    private val level: CourseSummary?,
    private val chapter: ChapterState,
    private val onClick: (ChapterState) -> Unit,
) : () -> Unit {
    /**
     * The analytics event is sent before onClick runs, so it is recorded even if the callback
     * navigates away or throws.
     */
    override fun invoke() {
        AnalyticsProviderHub.trackAction(
            eventName = "clicked_level_header",
            event =
                ClickedLevelHeaderEvent(
                    courseSlug = level?.slug.orEmpty(),
                    chapterSlug = chapter.chapterSlug,
                ),
        )
        onClick(chapter)
    }
}
