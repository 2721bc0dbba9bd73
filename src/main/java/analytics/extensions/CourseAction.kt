package analytics.extensions

import app.content.Course
import app.iam.ui.IamDisposableEffect
import app.iam.ui.IamViewModel
import app.nux.NuxRecommendations

/**
 * Kind 0 tags a course with NUX recommendations; any other kind returns an IamDisposableEffect for
 * the view model and state.
 */
class CourseAction(
  private val kind: Int,
  private val first: Any?,
  private val second: Any?,
) : (Any?) -> Any? {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(arg: Any?): Any? {
    return when (kind) {
      0 -> {
        val course = first as Course
        val recommendations = second as NuxRecommendations
        val map = arg as MutableMap<String, Any?>
        map["course_slug"] = course.slug
        NuxAnalytics.addRecommendations(map, recommendations)
        Unit
      }
      else -> {
        val viewModel = first as IamViewModel
        val state = second as e0.i0_2
        IamDisposableEffect(viewModel, state)
      }
    }
  }

}
