/*
 * Function object whose behavior is picked by kind. Kind 0 writes a course slug and recommendation
 * properties into an analytics property map. Any other kind builds an IamDisposableEffect from a
 * view model and a prompt state. The captured values and the argument are untyped and cast on each
 * call, so they must match the kind or invoke throws ClassCastException.
 */
package analytics.extensions

import app.content.Course
import app.iam.ui.IamDisposableEffect
import app.iam.ui.IamViewModel
import app.nux.NuxRecommendations
import app.prompt.Prompt
import androidx.compose.runtime.MutableState

class CourseAction(
  private val kind: Int,
  private val first: Any?,
  private val second: Any?,
) : (Any?) -> Any? {

  /** Kind 0, as ClickedElectiveRecommendationHandler builds it: the clicked elective and the recommendations shown. */
  constructor(course: Course, nuxRecommendations: NuxRecommendations) : this(0, course, nuxRecommendations)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(arg: Any?): Any? {
    return when (kind) {
      0 -> {
        val course = first as Course
        val recommendations = second as NuxRecommendations
        val map = arg as MutableMap<String, Any?>
        map["course_slug"] = course.slug
        with(CourseRecommendationProperties) { map.putRecommendations(recommendations) }
        // Kind 0 returns Unit, so only the other branch yields a result.
        Unit
      }
      else -> {
        val viewModel = first as IamViewModel
        val state = second as MutableState<Prompt?>
        IamDisposableEffect(viewModel, state)
      }
    }
  }

}
