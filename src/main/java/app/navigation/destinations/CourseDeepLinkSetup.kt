/*
 * Sets a deep-link URI pattern for a course page, capturing the course slug and the learning-path
 * slug from the query.
 */
package app.navigation.destinations

import androidx.navigation.NavDeepLinkDslBuilder

internal object CourseDeepLinkSetup : Function1<NavDeepLinkDslBuilder, Unit> {
  override fun invoke(builder: NavDeepLinkDslBuilder) {
    builder.uriPattern = "https://learnapp.example/courses/{courseSlug}?from_llp={learningPathSlug}"
  }
}
