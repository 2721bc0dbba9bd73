/*
 * Describes prompts that each report a type and a variant. The notification permission prompt is a
 * single object with both fixed to one string, while remote prompts copy both from their analytics
 * fields.
 */
package app.prompt

import java.io.File

sealed interface Prompt : PromptKind {
  val variant: String

  data object NotificationPermission : Prompt {
    override val type = "push_opt_in"
    override val variant = "push_opt_in"
  }

  data class Remote(
    val title: String,
    val subTitle: String?,
    val imageUrl: String?,
    val riveAsset: RiveAsset?,
    val ctaLabel: String,
    val ctaUrl: String?,
    val analyticsType: String,
    val analyticsVariant: String,
  ) : Prompt {
    override val type: String get() = analyticsType
    override val variant: String get() = analyticsVariant

    data class RiveAsset(
      val file: File,
      val artboard: String,
      val stateMachine: String,
    )
  }
}
