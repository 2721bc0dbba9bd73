/*
 * Describes the course directory screen, which takes one optional string argument, the
 * learning-path slug, passed as a query parameter. Callers turn typed args into a Direction
 * through invoke and createRoute. The host rebuilds the args from a bundle or from saved state
 * under the same key. The deep link that carries the slug in the URL fragment also leads here.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.courses.directory.CourseDirectoryNavArgs
import app.courses.directory.CourseDirectoryScreen
import app.navigation.navigator
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

internal object CourseDirectoryScreenDestination : BaseRoute(), TypedDestinationSpec<CourseDirectoryNavArgs> {
  override val baseRoute: String = "course_directory_screen"

  /**
   * The query form keeps the slug optional, which matches the nullable argument declared below.
   */
  override val route: String = "$baseRoute?learningPathSlug={learningPathSlug}"

  override val style: DestinationStyle = DestinationStyle.Default

  override val deepLinks: List<NavDeepLink>
    get() = listOf(navDeepLink(CourseDirectoryDeepLinkSetup))

  /**
   * When no slug is present, learningPathSlug stays null, which the nullable argument permits.
   */
  override fun argsFrom(bundle: Bundle?): CourseDirectoryNavArgs = CourseDirectoryNavArgs(learningPathSlug =
      DestinationsStringNavType.safeGet(bundle, "learningPathSlug"))

  /** The same argument from a view model's saved state. */
  override fun argsFrom(savedStateHandle: SavedStateHandle): CourseDirectoryNavArgs =
      CourseDirectoryNavArgs(learningPathSlug = DestinationsStringNavType.get(savedStateHandle, "learningPathSlug"))

  override fun invoke(navArgs: CourseDirectoryNavArgs): Direction = CourseDirectoryScreenDestination.createRoute(learningPathSlug
      = navArgs.learningPathSlug)

  @Composable
  override fun DestinationScope<CourseDirectoryNavArgs>.Content() {
    CourseDirectoryScreen(navigator = navigator)
  }

  /**
   * Serializes the slug with the same string nav type that parses it back. For example, the slug
   * abc gives course_directory_screen?learningPathSlug=abc. How a null slug is encoded is left to
   * serializeValue.
   */
  fun createRoute(learningPathSlug: String?): Direction {
    val routeWithIdArgument = baseRoute + "?learningPathSlug=${DestinationsStringNavType.serializeValue("learningPathSlug",
        learningPathSlug)}"
    return Direction(routeWithIdArgument)
  }

  /**
   * Declared nullable so the route still resolves when no slug is given.
   */
  override val arguments: List<NamedNavArgument>
    get() = listOf(navArgument("learningPathSlug") {
      type = DestinationsStringNavType
      nullable = true
    })

  override fun toString(): String = "CourseDirectoryScreenDestination"
}
