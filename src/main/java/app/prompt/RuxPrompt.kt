/*
 * Defines parcelable prompts that each carry the uuid under which they were served and report a
 * fixed type string per subtype, with Parcelize generating their parceling code.
 */
package app.prompt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface RuxPrompt : PromptKind, Parcelable {
  val servedRuxUuid: String

  @Parcelize
  data class StreakSaved(
    val currentStreakLength: Int,
    val practiceUrl: String,
    override val servedRuxUuid: String,
  ) : RuxPrompt {
    override val type: String get() = "RuxFreeStreakSave"
  }

  @Parcelize
  data class PaywallModal(
    override val servedRuxUuid: String,
  ) : RuxPrompt {
    override val type: String get() = "RuxPaywallModal"
  }

  @Parcelize
  data class CalsaRix(
    val daysInactive: Int,
    val practiceUrl: String,
    override val servedRuxUuid: String,
  ) : RuxPrompt {
    override val type: String get() = "RuxCalsaRix"
  }
}
