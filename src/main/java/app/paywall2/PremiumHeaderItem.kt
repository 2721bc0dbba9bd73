/*
 * Renders the top item of a lazy list as one Column: an optional close button, a centered title
 * and subtitle, an image and a footer. The class is itself the item lambda, so the list invokes it
 * with its LazyItemScope, which the body ignores; all layout comes from constructor values.
 * isPremium controls both the close button and the title's top gap, while screenWidth only sets
 * the gap under the subtitle.
 */
package app.paywall2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.endstate2.TitleText
import app.images.ImageSource
import app.ui.components.NavButton
import app.ui.components.NavIconType
import app.ui.theme.headlineTextStyle

/**
 * Header item of the premium list: optional close button, title, subtitle, image and footer.
 */
class PremiumHeaderItem(
    val isPremium: Boolean,
    val onClose: () -> Unit,
    val horizontalPadding: Dp,
    val screenWidth: Dp,
    val image: ImageSource.Local,
    val bottomPadding: Dp
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The empty clearAndSetSemantics block replaces the semantics of every child, so
        // accessibility services see none of the header's text or the close button;
        // statusBarsPadding keeps the content below the status bar.
        Column(
            modifier = Modifier
                .clearAndSetSemantics { }
                .statusBarsPadding()
        ) {
            if (isPremium) {
                NavButton(Modifier.align(Alignment.Start), "premium", NavIconType.Close, onClose)
            }
            // The title's top padding is 16.dp when the close button row sits above it and 64.dp
            // when there is no button.
            TitleText(
                stringResource(2131886359),
                stringResource(2131886592),
                headlineTextStyle().copy(textAlign = TextAlign.Center),
                Modifier
                    .padding(
                        start = horizontalPadding,
                        top = if (isPremium) 16.dp else 64.dp,
                        end = horizontalPadding
                    )
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.CenterHorizontally),
                3,
                false
            )
            Text(
                text = stringResource(2131886544),
                modifier = Modifier
                    .padding(
                        start = horizontalPadding,
                        top = 8.dp,
                        end = horizontalPadding,
                        // Space below the subtitle grows with the screen width
                        bottom = when {
                            // Checks run in order and the first match wins: a 400.dp screen fails
                            // this one and matches the next, giving 32.dp; 980.dp and wider gets
                            // 112.dp.
                            screenWidth < 350.dp -> 24.dp
                            screenWidth < 750.dp -> 32.dp
                            screenWidth < 980.dp -> 56.dp
                            else -> 112.dp
                        }
                    )
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center
            )
            // The image uses a fixed 40.dp inset on each side rather than horizontalPadding.
            PremiumImage(
                image,
                Modifier
                    .padding(horizontal = 40.dp)
                    .align(Alignment.CenterHorizontally)
            )
            // Vertical padding puts bottomPadding both above and below the footer.
            PremiumFooter(Modifier.padding(horizontal = horizontalPadding, vertical = bottomPadding))
        }
    }
}
