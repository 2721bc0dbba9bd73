/*
 * Adds the slugs of recommended learning paths and electives to an analytics property map as two
 * lists, keeping the recommendations' order.
 */
package analytics.extensions

import app.nux.NuxRecommendations

class CourseRecommendationProperties {

    companion object {

        /**
         * Both keys are always written; an empty recommendation list yields an empty list rather
         * than a missing key.
         */
        fun MutableMap<String, Any?>.putRecommendations(recommendations: NuxRecommendations) {

            set(
                "recommended_learning_path_slugs",
                recommendations.learningPaths.map { it.slug },
            )
            set(
                "recommended_elective_slugs",
                recommendations.electives.map { it.slug },
            )
        }
    }
}
