/*
 * Holds one lesson node: slug, title, optional next practice slug, status and premium lock flag.
 */
package app.api.adapters

import app.learn.model.GameboardNodeStatus
import com.apollographql.apollo.api.Fragment

data class GameboardNode(
    val lessonSlug: String,
    val lessonTitle: String,
    val nextPracticeSlug: String?,
    val status: GameboardNodeStatus,
    val isPremiumLocked: Boolean,
) : Fragment.Data
