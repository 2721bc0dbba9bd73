/*
 * Serializable enum naming the sound cues, which kotlinx.serialization reads and writes by each
 * constant's SerialName rather than its Kotlin name.
 */
package org.jalmeza.problemsvue

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SoundAction {
  /**
   * Serial names are lowercase and hyphenated, so CELEBRATION_CORRECT_ANSWER travels as
   * celebration-correct-answer.
   */
  @SerialName("celebration-correct-answer")
  CELEBRATION_CORRECT_ANSWER,
  @SerialName("celebration-encouragement")
  CELEBRATION_ENCOURAGEMENT,
  @SerialName("continue")
  CONTINUE,
  @SerialName("correct")
  CORRECT,
  @SerialName("drag-released")
  DRAG_RELEASED,
  @SerialName("drag-started")
  DRAG_STARTED,
  /**
   * ENDSTATE's serial form is the single word endstate, with no hyphen.
   */
  @SerialName("endstate")
  ENDSTATE,
  @SerialName("hint")
  HINT,
  @SerialName("incorrect")
  INCORRECT,
  @SerialName("lightweight-choice")
  LIGHTWEIGHT_CHOICE,
  @SerialName("skip")
  SKIP,
  @SerialName("start-lesson")
  START_LESSON,
  @SerialName("toggle-off")
  TOGGLE_OFF,
  @SerialName("toggle-on")
  TOGGLE_ON,
}
