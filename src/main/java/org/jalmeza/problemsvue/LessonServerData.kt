/*
 * Models a lesson payload decoded by kotlinx.serialization, mapping snake_case keys to properties.
 */
package org.jalmeza.problemsvue

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent user_state key decodes as null.
 */
@Serializable
data class LessonServerData(
    val endstate: LessonEndstate,
    val lesson: Lesson,
    @SerialName("lesson_native_includes")
    val lessonNativeIncludes: String,
    @SerialName("user_state")
    val userState: LessonUserState? = null,
)
