/*
 * Holds one related learning path read from JSON; its annotations let both Gson and
 * kotlinx.serialization handle it.
 */
package courses.icp.state

import app.theme.PaletteColor
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization ignores SerializedName, so it uses the property names, such as
 * colorPalette rather than color.
 */
@Serializable
internal data class RelatedLearningPathInfo(
    @SerializedName("id")
    val id: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("short_title")
    val shortTitle: String,
    @SerializedName("color")
    val colorPalette: PaletteColor,
    @SerializedName("course_position")
    val coursePosition: Int,
    @SerializedName("level_number")
    val levelNumber: Int
)
