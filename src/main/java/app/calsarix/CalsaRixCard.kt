/*
 * Lays out a full-screen, vertically scrolling review card with an optional close-button row,
 * caller-supplied content, a centered title with an optional subtitle, and a full-width primary
 * action button. showReviewCard is the entry point and composes the other two members:
 * showTitleAndSubtitle renders the text block, and closeIcon draws the glyph inside the close
 * button. Vertical order is fixed as header, content, text, then button, with weighted spacers
 * placed around the content and text block.
 */
package app.calsarix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Holds the review-card composables; it has no state of its own, so every call depends only on its
 * arguments.
 */
object CalsaRixCard {

    /**
     * The enabled flag only decides whether the close row is shown. It is not passed to the action
     * button, and onClickClose is wired only when that row exists.
     */
    @Composable
    fun showReviewCard(
        title: String,
        subtitle: String?,
        ctaText: String,
        content: @Composable () -> Unit,
        onClickClose: () -> Unit,
        onClickCta: () -> Unit,
        enabled: Boolean = true,
    ) {
        // The column fills the screen and then scrolls vertically, so tall content or large text
        // can still reach the button. It is tagged as the container through notifyWithTag.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentHeight()
                .notifyWithTag(ContentTag.Container)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With enabled false the whole header row is skipped, so the content starts at the top
            // of the column with no inset padding.
            if (enabled) {
                // The top app bar insets keep the close button clear of the status bar, and the 64
                // dp minimum height keeps the row's height stable when the inset is zero.
                Box(
                    modifier = Modifier
                        .windowInsetsPadding(TopAppBarDefaults.windowInsets)
                        .fillMaxWidth()
                        .heightIn(min = 64.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    IconButton(onClick = onClickClose) {
                        closeIcon()
                    }
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            // The caller's content is drawn between the two weighted spacers, directly above the
            // title block.
            content()
            showTitleAndSubtitle(
                title = title,
                subtitle = subtitle,
                modifier = Modifier
                    .notifyWithTag(ContentTag.Title)
                    .padding(top = 32.dp)
                    .padding(horizontal = 24.dp),
            )
            Spacer(modifier = Modifier.weight(1f))
            // navigationBarsPadding keeps the button above the system navigation bar. The 24 dp
            // horizontal padding matches the title block's padding.
            textButton(
                text = ctaText,
                style = PrimaryStyle,
                onClick = onClickCta,
                modifier = Modifier
                    .navigationBarsPadding()
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 16.dp),
            )
        }
    }

    /**
     * A null subtitle renders the title alone. The 24 dp spacedBy gap only appears when both texts
     * are present.
     */
    @Composable
    fun showTitleAndSubtitle(
        title: String,
        subtitle: String?,
        modifier: Modifier,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                textAlign = TextAlign.Center,
                style = UxdsTheme.localTextStyles.headerXLarge.copy(lineBreak = LineBreak.Heading),
            )
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = LocalContentColor.current.copy(alpha = 0.6f),
                    textAlign = TextAlign.Center,
                    style = UxdsTheme.localTextStyles.bodyLarge.copy(lineBreak = LineBreak.Paragraph),
                )
            }
        }
    }

    /**
     * contentDescription is null, so the icon itself has no spoken label; the enclosing IconButton
     * carries the click.
     */
    @Composable
    private fun closeIcon() {
        Icon(UxdsIcons.close, modifier = Modifier.notifyWithTag(), contentDescription = null)
    }

}
