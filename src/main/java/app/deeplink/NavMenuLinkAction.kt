package app.deeplink

import androidx.navigation.NavDeepLinkDslBuilder

/**
 * Deep link builder chosen by kind (written from its caller, LessonScreenDestination); kind 2
 * matches a lesson on the site's host, the form of ChapterDeepLinkSetup's chapter link with the
 * lesson slug after the chapter.
 */
class NavMenuLinkAction(private val kind: Int) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        when (kind) {
            2 -> builder.uriPattern = "https://learnapp.example/courses/{courseSlug}/{chapterSlug}/{lessonSlug}?from_llp={learningPathSlug}"
        }
    }
}
