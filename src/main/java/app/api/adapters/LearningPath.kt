/*
 * Holds one learning path record as a Fragment.Data: identifiers, display text, image locations,
 * enrollment and progress values, and a nested ColorScheme with one string.
 */
package app.api.adapters

import com.apollographql.apollo.api.Fragment

data class LearningPath(
    val id: String,
    val slug: String,
    val currentLevel: Int,
    val defaultOrder: Int,
    val title: String,
    val shortTitle: String,
    val description: String,
    val iconUrl: String,
    val imageUrl: String,
    val isEnrolled: Boolean,
    val percentComplete: Int,
    val suggestedCourseSlug: String?,
    val wasRecommended: Boolean,
    val colorScheme: ColorScheme,
) : Fragment.Data {
        data class ColorScheme(
            val s500: String,
        )
}
