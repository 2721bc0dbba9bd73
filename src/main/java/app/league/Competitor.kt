package app.league

import androidx.compose.ui.graphics.Color as ColorValue
import app.theme.ColorPalette
import app.util.toColor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Defines a possible member to the [Cohort].
 * Instance of this class is present as a competitor in the List<Competitor>
 * @see Cohort
 */
@Serializable
data class Competitor(
  @SerialName("uuid") val uuid: String = UUID.randomUUID().toString(),
  @SerialName("name") val name: String = "",
  @SerialName("image_url") val imageUrl: String? = null,
  @SerialName("avatar_color") val avatarColorHex: String = "0xFF456DFF",
  @SerialName("xp") val xp: Int = 0,
  @SerialName("me") val isUser: Boolean = false,
  @SerialName("rank") val rank: Int = 0,
  @SerialName("prev_rank") val prevRank: Int? = null,
) {
  /**
   * Never serialized, being delegated. Parsed once on first read, then cached per instance. When
   * avatarColorHex fails to parse (toColor yields null), LightSwatch2(500) is used instead.
   */
  val avatarColor: ColorValue by lazy {
    ColorValue(avatarColorHex.toColor()?.value ?: ColorPalette.LightPalette.LightSwatch2.colorAt(500).value)
  }
}
