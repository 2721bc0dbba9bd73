/*
 * Describes one league level by its position, name and icon URL. The type serializes and prints
 * under the LeagueLevel label, and blank or zero defaults stand in for absent keys.
 */
package app.league

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A league level with its position, name and icon URL.
 */
@Serializable
@SerialName("org.jalmeza.android.domain.league.LeagueLevel")
data class EnumHolder(
        @SerializedName("position")
        val position: Int = 0,

        @SerializedName("name")
        val name: String = "",

        @SerializedName("icon_url")
        val iconUrl: String = ""
) {
    override fun toString(): String =
            "LeagueLevel(position=$position, name=$name, iconUrl=$iconUrl)"
}
