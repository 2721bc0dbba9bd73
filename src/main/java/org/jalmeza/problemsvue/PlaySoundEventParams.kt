/*
 * Serializable payload carrying one SoundAction, encoded as that action's SerialName string.
 */
package org.jalmeza.problemsvue

import kotlinx.serialization.Serializable

@Serializable
data class PlaySoundEventParams(val action: SoundAction);
