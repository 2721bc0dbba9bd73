/*
 * Click handler for the footer ActionButton set up by FooterAnimatedContent. It passes a
 * ShowFooterCoroutine for the view model, together with the scope and Dispatchers.a, to D7.f1_2.e.
 * After that call returns, it tracks scroll_to_koji_clicked with the course slug.
 */
package app.course2

import analytics.extensions.CourseSlugTrackAction
import courses.icp.state.CourseSummary
import courses.icp.state.GameboardViewModel
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import pb.CoroutineScope
import pb.Dispatchers

class ScrollToKojiClick(
    private val course: CourseSummary,
    private val viewModel: GameboardViewModel,
    private val coroutineScope: CoroutineScope,
) : Function0<Unit> {
    override fun invoke() {
        D7.f1_2.e(coroutineScope, Dispatchers.a, null, ShowFooterCoroutine(viewModel), 2)
        AnalyticsProviderHub.trackAction(
            "scroll_to_koji_clicked",
            CourseSlugTrackAction(
                courseSlug = course.slug,
            ),
        )
    }
}
