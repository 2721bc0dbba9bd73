package app.courses.directory.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.PaletteColor

/**
 * Written from its caller (CourseSectionList): the band behind the top of the directory's list, in
 * the light tone of the shown learning path's colour (none while no path is shown).
 */
@Composable
fun LearningPathHeader(theme: State<PaletteColor?>, modifier: Modifier) {
    Box(modifier.background(theme.value?.resolveColor()?.colorAt(100) ?: Color.Transparent))
}
