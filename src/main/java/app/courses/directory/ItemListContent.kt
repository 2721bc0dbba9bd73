/*
 * Hosts the course directory list in a column, centred horizontally and padded for the navigation
 * bar. Colour changes reported by the list are written into the caller's contentColor state.
 */
package app.courses.directory

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.course.ui.CourseDirectoryContent

@Composable
internal fun ItemListContent(items: List<ListItem>, title: String, listState: LazyListState, contentColor: MutableState<Color>) {
    Column {
        // Remembered without keys, so the lambda is created once and keeps writing to the
        // contentColor state passed on first composition.
        val onColorChange = remember { { color: Color -> contentColor.value = color } }
        CourseDirectoryContent(
            items,
            title,
            listState,
            onColorChange,
            modifier = Modifier.align(Alignment.CenterHorizontally).navigationBarsPadding().wrapContentHeight(),
        )
    }
}
