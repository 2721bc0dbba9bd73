/*
 * Holds per-user lesson state as string maps, with numeric state and version IDs.
 */
package org.jalmeza.problemsvue

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing content_hashes key decodes as null.
 */
@Serializable
data class LessonUserState(
    @SerialName("content_hashes")
    val contentHashes: Map<String, Map<String, String>>? = null,
    @SerialName("lesson_state")
    val lessonState: Map<String, String>,
    @SerialName("user_state_id")
    val userStateID: Long,
    @SerialName("version_id")
    val versionID: Long,
)
