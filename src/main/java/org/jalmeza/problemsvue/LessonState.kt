package org.jalmeza.problemsvue

import kotlinx.serialization.Serializable

/**
 * This is the raw state enum present in the server data.
 */
@Serializable
enum class LessonState {
    /**
     * Constant names must match server strings exactly; unlisted values fail decoding.
     */
    COMING_SOON,
    DRAFT,
    EXPERIMENTAL,
    LEGACY,
    PUBLISHED,
    RETIRED,
}
