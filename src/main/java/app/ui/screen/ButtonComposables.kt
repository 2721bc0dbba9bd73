/*
 * Holds a shared button body, a RowScope composable lambda that shows only the localized
 * view-course label text.
 */
package app.ui.screen

import org.jalmeza.android.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object ButtonComposables {

    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.view_course_button))
    }
}
