/*
 * Shows the loading-error message, centered and width-limited, above a primary button.
 */
package management

import F.k_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.PrimaryButton
import layout.ContentWidth
import layout.limitWidth
import org.jalmeza.android.R
import theme.LocalAppTypography

@Composable
fun LoadErrorScaffoldContent(modifier: Modifier) {
    Column(
        modifier = modifier.padding(24.dp).limitWidth(ContentWidth.Default),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.loading_error),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body
        )
        // The two equal-weight spacers split the leftover height evenly, so the button sits
        // vertically centered below the text.
        Spacer(modifier = Modifier.weight(1.0f))
        PrimaryButton(null, null, {})
        Spacer(modifier = Modifier.weight(1.0f))
    }
}
