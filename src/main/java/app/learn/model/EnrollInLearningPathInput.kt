/*
 * Input for enrolling in a learning path; courseSlug defaults to Optional.Absent, which leaves it
 * unset unless the caller supplies one.
 */
package app.learn.model

import com.apollographql.apollo.api.Optional

data class EnrollInLearningPathInput(
    val learningPathSlug: String,
    val initialLevelNum: Int,
    val wasRecommended: Boolean,
    val courseSlug: Optional<String> = Optional.Absent
)
