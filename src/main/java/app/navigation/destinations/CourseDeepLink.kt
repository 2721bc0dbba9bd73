/*
 * Configures a deep-link builder with a fixed URI pattern that matches course lesson links.
 */
package app.navigation.destinations

import androidx.navigation.NavDeepLinkDslBuilder

class CourseDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = URI_PATTERN
    }

    companion object {
        /**
         * Query keys differ from argument names; for example, from_llp fills learningPathSlug.
         */
        private const val URI_PATTERN: String = "https://app.example/courses/{courseSlug}/{chapterSlug}/{lessonSlug}/{initialBlockIndex}?version_id={versionId}&version_name={versionName}&debug={debug}&from_llp={learningPathSlug}"
    }
}
