package app.ui.components

import androidx.annotation.StringRes
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jalmeza.android.R
import app.theme.ButtonColors
import app.theme.ThemeColors

/**
 * Written from its callers (the course status pill, app.ui.components.CourseCard, and its label
 * StatusLabelContent): the pill's kind, with its label and colours.
 */
enum class ContainerStyle(@StringRes val resId: Int) {
    Retiring(R.string.course_retiring),
    Complete(0),
    New(R.string.course_new);

    @Composable
    fun background(): Color = when (this) {
        Retiring -> ThemeColors.orangePalette(MaterialTheme.colorScheme).colorAt(100)
        Complete -> ButtonColors.complete(MaterialTheme.colorScheme).colorAt(500)
        New -> ThemeColors.bluePalette(MaterialTheme.colorScheme).colorAt(100)
    }

    @Composable
    fun contentColor(): Color = when (this) {
        Retiring -> ThemeColors.orangePalette(MaterialTheme.colorScheme).colorAt(700)
        Complete -> Color.White
        New -> ThemeColors.bluePalette(MaterialTheme.colorScheme).colorAt(700)
    }
}

/** A course counts as complete once its progress reaches 100 percent. */
fun Int.isCourseComplete(): Boolean = app.util.isComplete(this)
