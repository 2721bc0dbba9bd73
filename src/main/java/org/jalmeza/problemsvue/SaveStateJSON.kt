/*
 * Serializable wrapper holding a single string under the JSON key value.
 */
package org.jalmeza.problemsvue

import kotlinx.serialization.Serializable

@Serializable
data class SaveStateJSON(val value: String)
