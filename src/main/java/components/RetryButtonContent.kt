/*
 * Draws one primary try-again button, no wider than the end state's content width, that calls the
 * given callback on each tap; it takes the form of a composable block over a column scope.
 */
package components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.ButtonStyle
import app.ui.components.Button
import app.endstate2.EndstateDimens
import app.ui.extensions.maxContentWidth
import org.jalmeza.android.R

/**
 * As a function object, an instance fits wherever a composable column block is expected; onRetry
 * goes straight to the button's click.
 */
internal class RetryButtonContent(
    private val onRetry: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The column scope is not used, so the button's placement comes from the caller's column.
        Button(
            text = stringResource(R.string.button_try_again),
            style = ButtonStyle.Primary,
            onClick = onRetry,
            modifier = Modifier.maxContentWidth(EndstateDimens.contentWidth),
        )
    }

}
