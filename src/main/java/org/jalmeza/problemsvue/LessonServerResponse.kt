/*
 * Wraps decoded lesson data together with the response's success flag.
 */
package org.jalmeza.problemsvue

import kotlinx.serialization.Serializable

@Serializable
data class LessonServerResponse(val data: LessonServerData, val success: Boolean)
