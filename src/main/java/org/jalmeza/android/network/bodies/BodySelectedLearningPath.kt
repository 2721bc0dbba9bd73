/*
 * Request body choosing a learning path and starting level, where was_recommended defaults to true
 * and is private.
 */
package org.jalmeza.android.network.bodies

import com.google.gson.annotations.SerializedName

data class BodySelectedLearningPath(
    @field:SerializedName("learning_path_slug")
    val learningPathSlug: String,
    @field:SerializedName("initial_level_num")
    val selectedLevel: Int,
    @field:SerializedName("was_recommended")
    private val wasRecommended: Boolean = true,
)
