/*
 * Builds the collapsing header for a LearningPath from its details: an image, a title and a
 * description, laid out by NuxSliderMeasurePolicy. toolbarAlphaFactor drives everything, with 0
 * fully expanded and 1 fully collapsed. The factor shrinks the image from 40dp to 32dp and fades
 * the description out. The measure policy uses the same factor to move the image and title into a
 * row.
 */
package onboarding

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import app.content.LearningPath
import app.theme.TypographyDefaults
import app.ui.components.ImageComponents
import app.settings.SettingsPageScope

private class NuxSliderHeader(private val content: LearningPath) {
    @Composable
    fun SettingsPageScope.invoke(toolbarAlphaFactor: Float) {
        val padding = PageSpacing.largePadding
        // The layoutId values "img", "title" and "desc" must match the ones NuxSliderMeasurePolicy
        // looks up. A missing or renamed child makes that lookup throw NoSuchElementException.
        Layout(
            content = {
                val header = content.details
                ImageComponents.imageWithPlaceholder(
                    model = header.image,
                    modifier = Modifier
                        .layoutId("img")
                        .size(lerp(40, 32, toolbarAlphaFactor).dp),
                )
                Text(
                    text = header.title,
                    modifier = Modifier.layoutId("title"),
                    textAlign = TextAlign.Center,
                    style = TypographyDefaults.textStyles.headerLarge,
                )
                // The description fades out as the header collapses.
                Text(
                    text = header.description,
                    modifier = Modifier
                        .layoutId("desc")
                        .padding(top = 8.dp)
                        .alpha(1.0f - toolbarAlphaFactor),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    textAlign = TextAlign.Center,
                    style = TypographyDefaults.textStyles.bodyMedium,
                )
            },
            modifier = Modifier.padding(horizontal = padding),
            measurePolicy = remember(padding, toolbarAlphaFactor) {
                // The factor is fixed in the policy's constructor, so a new policy is created
                // whenever it changes.
                NuxSliderMeasurePolicy(toolbarAlphaFactor)
            },
        )
    }
}
