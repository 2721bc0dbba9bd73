/*
 * Sets a deep-link pattern for the bare courses page, which has no placeholders to extract.
 */
package app.navigation.destinations

import androidx.navigation.NavDeepLinkDslBuilder

internal object CoursesDeepLinkSetup : Function1<NavDeepLinkDslBuilder, Unit> {
  override fun invoke(builder: NavDeepLinkDslBuilder) {
    builder.uriPattern = "https://learnapp.example/courses"
  }
}
