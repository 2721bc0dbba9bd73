/*
 * Holds navigation helpers. They turn destination routes into display names and decide whether a
 * destination may show the new-user flow. `navigateSafely` runs on the main thread and cleans the
 * uri with `sanitize`, which moves it onto the API base url. It then picks a web screen, the
 * cleaned path or the new-user screen, and records and logs any failure instead of throwing.
 */
package app.ui.extensions

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import app.deeplink.DeepLinks
import app.deeplink.SubscriptionTier
import org.jalmeza.android.network.ApiConfig
import app.nux.LessonStep
import app.navigation.destinations.CourseDirectoryBaseScreenDestination
import app.navigation.destinations.CourseDirectoryScreenDestination
import app.navigation.destinations.HomeScreenDestination
import app.navigation.destinations.LevelDetailsBottomSheetDestination
import app.navigation.destinations.NuxScreenDestination
import app.navigation.destinations.PaywallScreenDestination
import app.navigation.destinations.WebScreenDestination
import app.navigation.destinations.YouScreenDestination
import analytics.CrashlyticsTracker
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.syvinor.shake.LogLevel
import com.syvinor.shake.Shake
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Turns a route such as `lesson_end_screen/{id}` into `LessonEndScreen`.
 */
internal fun TypedDestinationSpec<*>.formatRouteName(): String {
  // Set by an underscore and cleared by the next non-uppercase letter, which is uppercased.
  var capitalizeNext = false
  return route.substringBefore('/')
      .fold(StringBuilder()) { acc, c ->
        when {
          // Leading underscores are dropped and the first letter is lowered here, then raised by
          // `replaceFirstChar`. Example: `lesson_end_screen` becomes `lessonEndScreen`, then
          // `LessonEndScreen`.
          acc.isEmpty() -> if (c != '_') acc.append(c.lowercaseChar())
          c == '_' -> capitalizeNext = true
          // Digits leave the flag set, so `a_1b` becomes `A1B`.
          c.isDigit() -> acc.append(c)
          capitalizeNext -> {
            // An uppercase letter keeps the flag on, so `a_Bc` becomes `ABC`.
            capitalizeNext = c.isUpperCase()
            acc.append(c.uppercaseChar())
          }
          else -> acc.append(c)
        }
        acc
      }
      .toString()
      .replaceFirstChar { it.uppercaseChar() }
}

fun TypedDestinationSpec<*>.shouldShowNux(
  nuxStage: LessonStep,
  initialNuxComplete: Boolean,
  subscriptionTier: SubscriptionTier,
  canUseApp: Boolean?
): Boolean {
  if (!initialNuxComplete) return false
  // For dialog destinations `canUseApp` decides; when it is null, every dialog except the level
  // details sheet may show it.
  if (hasRouteArgs) {
    return canUseApp ?: (this !is LevelDetailsBottomSheetDestination)
  }

  return when (this) {
    PaywallScreenDestination -> nuxStage == LessonStep.Complete && subscriptionTier == SubscriptionTier.Premium
    HomeScreenDestination -> nuxStage == LessonStep.Complete
    CourseDirectoryScreenDestination,
    CourseDirectoryBaseScreenDestination,
    YouScreenDestination -> true
    else -> false
  }
}

val TypedDestinationSpec<*>.hasRouteArgs: Boolean
  get() {
    // Depends only on the destination style, not on the route's actual arguments.
    return style is DestinationStyle.Dialog
  }

suspend fun navigateSafely(
  navController: NavController,
  uri: Uri,
  tag: String,
  shouldCreateNewInstance: Boolean = true,
  navOptions: NavOptions? = null,
) {
  // `NavController` must be used on the main thread, so the whole call, including the catch, runs
  // there.
  withContext(Dispatchers.Main) {
    val path = sanitize(uri)

    fun navigateToWebScreen(str: String) {
      navController.navigate(
          WebScreenDestination(str).route,
          navOptions
      )
    }

    try {
      when {
        // Checked first, so internal handling wins even when `shouldCreateNewInstance` is true.
        DeepLinks.shouldHandleInternally(shouldCreateNewInstance, uri) -> {
          navigateToWebScreen(path.toString())
        }
        shouldCreateNewInstance -> {
          navController.navigate(path, navOptions)
        }
        else -> {
          // `launchSingleTop` avoids stacking another copy when the new-user screen is already on
          // top.
          navController.navigate(
              NuxScreenDestination.route,
              navOptions { launchSingleTop = true }
          )
        }
      }
    } catch (e1: java.lang.Exception) {
      CrashlyticsTracker.crashlytics.recordException(e1)
      Shake.log(
          LogLevel.WARN,
          "navigate to $path failed with $e1"
      )
    }
  }
}

/**
 * Rebuilds [uri] on the api base url and drops path segments that are empty or "null".
 */
internal fun sanitize(uri: Uri): Uri {
  val path = uri.buildUpon()
  path.applyBaseUrl(ApiConfig.baseUrl)
  // Clears the path so only the filtered segments are kept; query and fragment stay. Example:
  // `/course/null/5` becomes `/course/5` on the base host.
  path.path(null)
  uri.pathSegments.forEach { if (it.isNotEmpty() && it != "null") path.appendPath(it) }
  return path.build()
}

/** Puts [uri]'s path on [baseUrl]'s scheme and host. */
internal fun Uri.Builder.applyBaseUrl(baseUrl: String) {
  // Only scheme and authority are taken; any path in the base url is ignored.
  val base = Uri.parse(baseUrl)
  scheme(base.scheme)
  encodedAuthority(base.encodedAuthority)
}
