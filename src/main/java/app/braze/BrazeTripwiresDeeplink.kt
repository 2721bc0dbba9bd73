package app.braze

import androidx.navigation.NavDeepLinkDslBuilder

/**
 * Deep link builder chosen by kind (written from its caller, LessonScreenDestination); kind 2
 * matches the lesson link whose lesson slug stands in the fragment, the pattern the tree's
 * ViewAndLinkLambda sets.
 */
class BrazeTripwiresDeeplink(private val kind: Int) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        when (kind) {
            2 -> builder.uriPattern = "https://learning.example/courses/{courseSlug}/{chapterSlug}#{lessonSlug}?from_llp={learningPathSlug}"
        }
    }
}
