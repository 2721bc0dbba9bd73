/*
 * Describes the league end screen: a title, a subtitle, the level reached and an optional prior
 * level. Missing fields fall back to empty text, level 1 and null.
 */
package app.league

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("org.jalmeza.android.domain.league.LeagueEndstate")
data class Endstate(
        @SerializedName("title")
        val title: String = "",

        @SerializedName("subtitle")
        val subtitle: String = "",

        @SerializedName("level_num")
        val levelNumber: Int = 1,

        @SerializedName("previous_level_num")
        val previousLevelNumber: Int? = null
) {
    /**
     * Labels the output with the serial type name rather than the Kotlin class name.
     */
    override fun toString(): String =
            "LeagueEndstate(title=$title, subtitle=$subtitle, levelNumber=$levelNumber, previousLevelNumber=$previousLevelNumber)"
}
