/*
 * Registers the course directory base screen as a destination with no arguments that two deep-link
 * patterns reach: the courses link and the levels link. Its content hands the destination's
 * navigator to the directory route composable.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import app.courses.directory.CourseDirectoryRoute
import app.navigation.navigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

internal object CourseDirectoryBaseScreenDestination : BaseRoute(), DirectionDestinationSpec {
  override val baseRoute: String = "course_directory_base_screen"

  override val route: String = "course_directory_base_screen"

  override val style: DestinationStyle = DestinationStyle.Default

  /**
   * This is a getter, so each read builds a new list. Neither pattern has placeholders, which fits
   * a destination that takes no arguments.
   */
  override val deepLinks: List<NavDeepLink>
    get() = listOf(
      navDeepLink(CoursesDeepLinkSetup),
      navDeepLink(LevelsDeepLinkSetup),
    )

  override fun argsFrom(bundle: Bundle?) {}

  @Composable
  override fun DestinationScope<Unit>.Content() {
    CourseDirectoryRoute(navigator = navigator)
  }

  override fun toString(): String = "CourseDirectoryBaseScreenDestination"
}
