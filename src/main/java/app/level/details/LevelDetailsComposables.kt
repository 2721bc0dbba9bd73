/*
 * Renders the level details sheet from view model state. LevelDetailsScreen collects the view
 * model's level and descriptions flows as Compose state and passes plain values into
 * LevelDetailsContent. LevelDetailsContent stacks LevelHeader, a divider, BulletList and, for
 * locked levels only, a button. A level counts as premium here only when its user data reports it
 * locked, and that flag drives both the header text and the button.
 */
package app.level.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.button.ButtonStyle
import app.ui.components.Button
import app.navigation.Navigator
import app.navigation.destinations.LevelDetailsBottomSheetDestination
import app.theme.ColorScale
import app.theme.ButtonColors
import app.theme.TypographyDefaults
import app.ui.extensions.LocalScreenLoadTracer
import app.ui.extensions.provideScreenTracking
import org.jalmeza.android.R

@Composable
fun BulletList(list: List<String>, modifier: Modifier) {
    // An empty list emits nothing at all, so the caller's modifier and its vertical padding take
    // no space.
    if (list.isEmpty()) return

    Column(
        modifier.padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        list.forEach { bullet ->
            Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp), Alignment.Top) {
                Text(
                    "•",
                    color = ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(700),
                    style = TypographyDefaults.textStyles.bodyMedium,
                )
                Text(bullet, color = ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(700), style = TypographyDefaults.textStyles.bodyMedium)
            }
        }
    }
}

@Composable
fun LevelDetailsContent(
    name: String?,
    levelNumber: Int?,
    colorPalette: ColorScale,
    isPremium: Boolean,
    descriptions: List<String>,
    onPremiumClick: () -> Unit,
) {
    Column(
        Modifier.padding(horizontal = 20.dp, vertical = 24.dp).navigationBarsPadding(),
        Arrangement.spacedBy(16.dp),
        Alignment.CenterHorizontally,
    ) {
        LevelHeader(
            name,
            levelNumber,
            colorPalette,
            isPremium,
            Modifier.defaultMinSize(minHeight = 64.dp).fillMaxWidth(),
        )

        HorizontalDivider(thickness = 2.dp, color = ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(200))

        BulletList(descriptions, Modifier.padding(vertical = 16.dp).fillMaxWidth())

        // isPremium comes from the locked flag, so unlocked levels show no call to action.
        if (isPremium) {
            Button(
                stringResource(R.string.got_it),
                modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                style = ButtonStyle.Iridescent,
                onClick = onPremiumClick,
            )
        }
    }
}

@Composable
fun LevelDetailsScreen(
    navigator: Navigator,
    viewModel: LevelDetailsViewModel = hiltViewModel(),
) = provideScreenTracking(LevelDetailsBottomSheetDestination) {
    with(viewModel) {
        // The level state starts as null, its initial value in the view model, until the database
        // flow emits. Each later emission recomposes this block.
        val levelState = level.collectAsState()
        val descriptionsState = descriptions.collectAsState()
        LevelDetailsContent(
            levelState.value?.name,
            levelState.value?.chapterNumber,
            colorPalette.resolveColor(),
            levelState.value?.userData?.isLocked == true,
            descriptionsState.value,
            onPremiumClick = LevelPremiumClickAction(navigator, levelState),
        )
    }
    // This runs on every composition of this block, including the first one, when level may still
    // be null.
    LocalScreenLoadTracer.current.onLoaded()
}

@Composable
fun LevelHeader(
    name: String?,
    levelNumber: Int?,
    colorPalette: ColorScale,
    isPremium: Boolean,
    modifier: Modifier,
) {
    Column(
        modifier,
        Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        Alignment.CenterHorizontally,
    ) {
        // The number line is skipped entirely when levelNumber is null. For example, number 3 on
        // an unlocked level formats level_number with 3, and the result is then uppercased.
        levelNumber?.let {
            val headerText = if (isPremium) {
                stringResource(R.string.level_number_premium, levelNumber)
            } else {
                stringResource(R.string.level_number, levelNumber)
            }

            Text(
                headerText.uppercase(),
                color = if (isPremium) ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(700) else colorPalette.colorAt(700),
                style = TypographyDefaults.textStyles.overlineAlias,
            )
        }

        name?.let {
            Text(name, fontWeight = FontWeight.Bold, style = TypographyDefaults.textStyles.bodyMedium, textAlign = TextAlign.Center)
        }
    }
}
