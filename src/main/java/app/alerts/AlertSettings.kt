/*
 * Builds the Compose screen for alert settings. AlertSettingsContent stacks a paywall banner above
 * a width-limited section made of soundToggle, alertIconRow and titledRow, with dividers between
 * them, and feeds each row from a nullable AlertState. Each icon ImageVector is built on first use
 * and stored on its icon object, so later compositions reuse it. SettingsRoute wraps
 * SettingsScreenContent in named screen tracking. AlertScaffold shows SettingsPageWithLoading
 * driven by soundsState and passes its callbacks on to SettingsPageContent.
 */
package app.alerts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.icons.BellIcon
import app.icons.FilledIcons
import app.icons.FlagIcon
import app.icons.HammerIcon
import app.icons.LifePreserverIcon
import app.icons.Person
import app.icons.Premium
import app.icons.SpeakerIcon
import loading.LoadingState
import app.navigation.Navigator
import app.navigation.destinations.SettingsScreenDestination
import app.paywall.PaywallBanner
import app.theme.ButtonColors
import app.theme.ColorSwatches
import app.theme.TypographyDefaults
import app.ui.extensions.PathPainter
import app.settings.state.SettingsError
import app.ui.extensions.CompositionLocals.provideNamedScreenTracking
import app.ui.extensions.maxContentWidth
import app.settings.SettingsScreenContent
import settings.SettingsPageWithLoading
import settings.SettingsText
import settings.SettingsTextWithAction

/**
 * Top-level Float width, turned into dp where it is used, so 540f becomes 540.dp for the inner
 * settings section.
 */
val sectionWidth = 540f

/**
 * Draws four rows: two plain clickable rows, a bell row and a speaker row whose trailing toggle
 * gets checked as given, so null goes to ToggleContent unchanged. The stroke colour is read from
 * ColorSwatches.baseB only when a vector is first built, and the cached vector keeps that colour.
 */
@Composable
fun soundToggle(
    checked: Boolean?,
    onTitleClick: () -> Unit,
    onPremiumClick: () -> Unit,
    onInfoClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit
) {
    Column {
        SettingsText(
            text = stringResource(R.string.custom_alerts),
            leadingIcon = FilledIcons.Person,
            onClick = onTitleClick
        )
        SettingsText(
            text = stringResource(R.string.premium),
            leadingIcon = FilledIcons.Premium,
            onClick = onPremiumClick
        )
        // Icon vectors are built on first use and cached afterwards.
        val bell: ImageVector = BellIcon.icon ?: ImageVector.Builder("Bell", 22.0f.dp, 22.0f.dp, 22.0f, 22.0f).also {
        // The 22dp default size matches the 22×22 viewport, so one path unit is 1dp; for example,
        // the point 11,11 lands at the icon's centre.
        with(FilledIcons) { it.drawPath("M4,15v-2l2,-2v-4l2,-3h6l2,3v4l2,2v2zm8,3h2", stroke = ColorSwatches.baseB,
            strokeWidth = 2.0f) }
    }.build().also { BellIcon.icon = it }
        SettingsText(
            text = stringResource(R.string.earthquake_alert_setting),
            leadingIcon = bell,
            onClick = onInfoClick
        )
        val speaker: ImageVector = SpeakerIcon.icon ?: ImageVector.Builder("Speaker", 22.0f.dp, 22.0f.dp,
            22.0f, 22.0f).also {
        with(FilledIcons) { it.drawPath("M 3,14.43 V 7.57 H 7.33 L 11.78,3 H 14 V 19 H 11.78 L 7.33,14.43 Z", stroke = ColorSwatches.baseB, strokeWidth = 2.0f) }
        with(FilledIcons) { it.drawPath("M 17,7 18.5,11 17,15", stroke = ColorSwatches.baseB, strokeWidth = 2.0f) }
    }.build().also { SpeakerIcon.icon = it }
        SettingsText(
            text = stringResource(R.string.sounds),
            leadingIcon = speaker,
            trailingContent = { ToggleContent(checked, onCheckedChange) }
        )
    }
}

/**
 * Two clickable rows use neutral shade 700, and a third row shows title in the lighter shade 500
 * with no click handler. Each style is copied from the bodyMedium style read through the
 * localTextStyles composition local.
 */
@Composable
fun titledRow(
    title: String,
    onTitleClick: () -> Unit,
    onValueClick: () -> Unit
) {
    Column {
        SettingsTextWithAction(
            text = stringResource(R.string.clear_button),
            textStyle = TypographyDefaults.localTextStyles.current.bodyMedium.copy(
                color = ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(700)
            ),
            onClick = onTitleClick
        )
        SettingsTextWithAction(
            text = stringResource(R.string.done_button),
            textStyle = TypographyDefaults.localTextStyles.current.bodyMedium.copy(
                color = ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(700)
            ),
            onClick = onValueClick
        )
        SettingsTextWithAction(
            text = title,
            textStyle = TypographyDefaults.localTextStyles.current.bodyMedium.copy(
                color = ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(500)
            )
        )
    }
}

/**
 * The first two rows are always shown. The hammer row, and the building of its cached vector,
 * happen only while enabled is true, so HammerIcon.icon stays null until some composition gets
 * enabled = true.
 */
@Composable
fun alertIconRow(
    enabled: Boolean,
    onLifePreserverClick: () -> Unit,
    onFlagClick: () -> Unit,
    onHammerClick: () -> Unit
) {
    Column {
        val lifePreserver: ImageVector = LifePreserverIcon.icon ?: ImageVector.Builder("LifePreserver", 22.0f.dp, 22.0f.dp,
            22.0f, 22.0f).also {
        with(FilledIcons) { it.drawPath("M 19,11 A 8,8 0 0 1 11,19 8,8 0 0 1 3,11 8,8 0 0 1 11,3 8,8 0 0 1 19,11 Z M 15,11 A 4,4 0 0 1 11,15 4,4 0 0 1 7,11 4,4 0 0 1 11,7 4,4 0 0 1 15,11 Z", stroke = ColorSwatches.baseB, strokeWidth = 2.0f) }
        with(FilledIcons) { it.drawPath("M 17.24,5.05 13.71,8.59 M 16.83,17.24 13.29,13.71 M 9.24,13.71 5.71,17.24 M 8.12,8.54 5.29,5.71", stroke = ColorSwatches.baseB, strokeWidth = 2.0f) }
    }.build().also { LifePreserverIcon.icon = it }
        SettingsText(
            text = stringResource(R.string.change_location),
            leadingIcon = lifePreserver,
            onClick = onLifePreserverClick
        )
        val flag: ImageVector = FlagIcon.icon ?: ImageVector.Builder("Flag", 22.0f.dp, 22.0f.dp,
            22.0f, 22.0f).also {
        with(FilledIcons) { it.drawPath("M 4,20 V 12 M 4,12 V 3 H 11.5 L 12,5 H 18 V 14 H 12 L 11.5,12 Z", stroke = ColorSwatches.baseB, strokeWidth = 2.0f) }
    }.build().also { FlagIcon.icon = it }
        SettingsText(
            text = stringResource(R.string.notifications),
            leadingIcon = flag,
            onClick = onFlagClick
        )
        if (enabled) {
            val hammer: ImageVector = HammerIcon.icon ?: ImageVector.Builder("Hammer", 22.0f.dp, 22.0f.dp,
                22.0f, 22.0f).also {
        // Unlike the other icons, this path is filled rather than stroked, so it has no
        // strokeWidth.
        with(FilledIcons) { it.drawPath("M 9,20 C 8.72,20 8.48,19.9 8.29,19.71 8.1,19.52 8,19.28 8,19 V 7 H 3 C 3,5.62 3.49,4.44 4.46,3.46 5.44,2.49 6.62,2 8,2 H 14 V 5 L 17,2 H 19 V 10 H 17 L 14,7 V 19 C 14,19.28 13.9,19.52 13.71,19.71 13.52,19.9 13.28,20 13,20 Z M 10,18 H 12 V 12 H 10 Z M 10,10 H 12 V 4 H 8 C 7.57,4 7.16,4.09 6.78,4.26 6.39,4.44 6.06,4.68 5.78,5 H 10 Z", fill = ColorSwatches.baseB) }
    }.build().also { HammerIcon.icon = it }
            SettingsText(
                text = stringResource(R.string.units),
                leadingIcon = hammer,
                onClick = onHammerClick
            )
        }
    }
}

/**
 * Lets every row render while state is still null. A null state gives the sound toggle null, hides
 * the hammer row, and gives titledRow an empty title. onSoundsIconClick is wired to the premium
 * row, onTitledRowClick to titledRow's first row, and onValueClick to its second row.
 */
@Composable
fun AlertSettingsContent(
    state: AlertState?,
    onHammerClick: () -> Unit,
    onSoundsTitleClick: () -> Unit,
    onSoundsIconClick: () -> Unit,
    onSoundsInfoClick: () -> Unit,
    onSoundsToggle: (Boolean) -> Unit,
    onLifePreserverClick: () -> Unit,
    onFlagClick: () -> Unit,
    onValueClick: () -> Unit,
    onPaywallClick: () -> Unit,
    onTitledRowClick: () -> Unit
) {
    // The padding comes after verticalScroll, so the 8dp vertical space sits inside the scrolled
    // content and scrolls with it rather than staying fixed at the viewport edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PaywallBanner(onPaywallClick)
        // maxContentWidth gets 540.dp. The outer CenterHorizontally alignment centres this column
        // when the screen is wider than that.
        Column(
            modifier = Modifier.maxContentWidth(sectionWidth.dp)
        ) {
            soundToggle(
                state?.soundEnabled,
                onSoundsTitleClick,
                onSoundsIconClick,
                onSoundsInfoClick,
                onSoundsToggle
            )
            // padding(16.dp) on the divider insets it by 16dp on every side, which also adds 16dp
            // of space above and below the line.
            HorizontalDivider(modifier = Modifier.padding(16.dp))
            alertIconRow(
                state?.toolsEnabled == true,
                onLifePreserverClick,
                onFlagClick,
                onHammerClick
            )
            HorizontalDivider(modifier = Modifier.padding(16.dp))
            titledRow(
                state?.footerText ?: "",
                onTitledRowClick,
                onValueClick
            )
        }
    }
}

/**
 * By default the view model comes from hiltViewModel(), so it is scoped to the current
 * ViewModelStoreOwner and survives recomposition. A caller can pass its own instance instead.
 */
@Composable
fun SettingsRoute(
    navigator: Navigator,
    viewModel: AlertSettingsViewModel = hiltViewModel()
) {
    // Tracks the screen as SettingsScreenDestination under the name "settings" with no extra
    // properties, around the actual content.
    provideNamedScreenTracking(
        SettingsScreenDestination,
        screenName = "settings",
        properties = null
    ) {
        SettingsScreenContent(navigator, viewModel)
    }
}

/**
 * Takes two loading states. soundsState controls the whole page's loading, error and retry
 * handling through SettingsPageWithLoading, with onPageRetry. loadState and onRetryLoad, together
 * with soundsState again, go into the inner SettingsPageContent, which handles its own part of the
 * loading.
 */
@Composable
fun AlertScaffold(
    soundsState: LoadingState<AlertState, SettingsError>,
    loadState: LoadingState<AlertState, SettingsError>,
    onPageRetry: () -> Unit,
    onRetryLoad: () -> Unit,
    onSoundsClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    onLanguageClick: () -> Unit,
    onRegionClick: () -> Unit,
    onSoundsToggle: (Boolean) -> Unit,
    onAboutClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onHelpClick: () -> Unit,
    onPageBack: () -> Unit,
    onFeedbackClick: () -> Unit
) {
    // The page title is the app_name string resource, resolved again in each composition.
    val title = stringResource(R.string.app_name)
    SettingsPageWithLoading(
        title = title,
        loadingState = soundsState,
        showBackButton = true,
        onRetry = onPageRetry,
        onBackClick = onPageBack
    ) {
        SettingsPageContent(
            loadState,
            onRetryLoad,
            soundsState,
            onSoundsClick,
            onNotificationsClick,
            onLanguageClick,
            onRegionClick,
            onSoundsToggle,
            onAboutClick,
            onLogoutClick,
            onDeleteClick,
            onHelpClick,
            onFeedbackClick
        )
    }
}
