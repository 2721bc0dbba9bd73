/*
 * Sets a deep-link pattern for the courses page, where the URL fragment carries the learning-path
 * slug.
 */
package app.navigation.destinations

import androidx.navigation.NavDeepLinkDslBuilder

internal object CourseDirectoryDeepLinkSetup : Function1<NavDeepLinkDslBuilder, Unit> {
  override fun invoke(builder: NavDeepLinkDslBuilder) {
    builder.uriPattern = "https://learnapp.example/courses#{learningPathSlug}"
  }
}
