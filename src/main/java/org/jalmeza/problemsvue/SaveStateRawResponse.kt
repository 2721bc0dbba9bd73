/*
 * Serializable record decoding a JSON object whose only field is the string value.
 */
package org.jalmeza.problemsvue

import kotlinx.serialization.Serializable

@Serializable
data class SaveStateRawResponse(
    val value: String
)
