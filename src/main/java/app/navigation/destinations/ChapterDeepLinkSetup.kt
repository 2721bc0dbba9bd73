/*
 * Sets a deep-link URI pattern for a course chapter link, capturing the course, chapter and
 * learning-path slugs.
 */
package app.navigation.destinations

import androidx.navigation.NavDeepLinkDslBuilder

internal object ChapterDeepLinkSetup : Function1<NavDeepLinkDslBuilder, Unit> {
  override fun invoke(builder: NavDeepLinkDslBuilder) {
    builder.uriPattern = "https://learnapp.example/courses/{courseSlug}/{chapterSlug}?from_llp={learningPathSlug}"
  }
}
