/*
 * Describes one related learning path as returned by the network, readable by Gson through the
 * snake_case keys in @SerializedName and by kotlinx.serialization through @Serializable. Its only
 * method turns the nullable colour string into theme colours and must run inside a composable.
 */
package org.jalmeza.android.network.responses

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.i2_2
import com.google.gson.annotations.SerializedName
import g1.u_2
import kotlinx.serialization.Serializable
import theme.ThemeColors

/**
 * Every property has a default, so absent keys give 0, empty text, false, or null for colour,
 * background, image, highlighted image and version.
 */
@Serializable
data class RelatedLearningPathInfo(
	@SerializedName("id") val id: Int = 0,
	@SerializedName("slug") val slug: String = "",
	@SerializedName("title") val title: String = "",
	@SerializedName("url") val url: String = "",
	@SerializedName("color") val color: String? = null,
	@SerializedName("course_position") val coursePosition: Int = 0,
	@SerializedName("background_color") val backgroundColor: String? = null,
	@SerializedName("is_enrolled") val isEnrolled: Boolean = false,
	@SerializedName("level_number") val levelNumber: Int = 0,
	@SerializedName("level_title") val levelTitle: String = "",
	@SerializedName("image") val imageUrl: String? = null,
	@SerializedName("level_highlighted_image_url") val levelHighlightedImageUrl: String? = null,
	@SerializedName("total_levels") val totalLevels: Int = 0,
	@SerializedName("version_name") val versionName: String? = null,
) {
	// Theme colours derived from this path's colour string
	@Composable
	fun composeColor(): ThemeColors = ThemeColors.fromColor(u_2.b(i2_2.f1(color)))
}
