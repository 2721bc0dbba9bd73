/*
 * Builds a staff settings screen in Compose. SettingsScreen collects user, theme, color theme,
 * environment and WebView-debugging state from a view model. It passes those values down through
 * SettingsDialog and SettingsContent into three sections. Changes travel back up as callback
 * lambdas, which SettingsScreen forwards to the navigator or to view-model setters. The theme-mode
 * and color-theme pickers share one pattern: a neutral rounded row of 36 dp circular clickable
 * items, where the item matching the current value gets a translucent highlight.
 */
package app.settings

import androidx.compose.material3.SnackbarHostState
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.List
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.startup.User
import app.ui.extensions.CompositionLocals
import app.ui.extensions.provideScreenTracking
import app.ui.extensions.rememberNotificationPermission
import app.theme.LocalAppShapes as LocalBrilliantShapes
import app.theme.neutral
import app.icons.BrightnessAuto
import app.icons.DarkMode
import app.icons.FilledIcons
import app.icons.LightMode
import app.icons.NotificationsActive
import app.icons.Palette
import app.icons.WebAssetOff
import app.navigation.Navigator
import app.navigation.destinations.StaffSettingScreenDestination
import analytics.extensions.PushNoteTracker
import org.jalmeza.android.data.stores.ColorTheme
import org.jalmeza.android.data.stores.Theme as ThemeMode
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import settings.SettingsPage
import settings.SettingsText
import org.jalmeza.android.R

/**
 * Shows the Bits and DynamicSystem choices as two OptionButtons on a neutral shade-400 pill. A
 * button is highlighted when colorTheme equals its value. Tapping either one calls onSelect with
 * that value, even if it is already selected.
 */
@Composable
fun ColorThemeOptions(
    colorTheme: ColorTheme,
    onSelect: (ColorTheme) -> Unit
) {
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.neutral.shade(400), LocalBrilliantShapes.current.extraSmall)
            .padding(2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        OptionButton(
            text = "Bi",
            enabled = colorTheme == ColorTheme.Bits,
            color = MaterialTheme.colorScheme.surface,
            onClick = { onSelect(ColorTheme.Bits) }
        )
        OptionButton(
            text = "Dy",
            enabled = colorTheme == ColorTheme.DynamicSystem,
            color = Color.Black,
            onClick = { onSelect(ColorTheme.DynamicSystem) }
        )
    }
}

/**
 * Draws a text label inside a 36 dp circle that acts as a radio option. Here enabled only marks
 * the selected option, since the click handler is attached in both states.
 */
@Composable
fun OptionButton(
    text: String,
    enabled: Boolean,
    color: Color,
    onClick: () -> Unit,
) {
    // Selected options get a translucent highlight behind the label
    val background = if (enabled) {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
    } else {
        Color.Transparent
    }
    // Modifier order matters: clip comes before background and clickable, so both the highlight
    // and the press ripple are cut to the circle. wrapContentSize comes last so the label is
    // centered inside the fixed 36 dp box.
    Text(
        text = text,
        modifier = Modifier
            .size(36.dp)
            .clip(CircleShape)
            .background(background)
            .clickable(role = Role.RadioButton, onClick = onClick)
            .wrapContentSize(),
        color = color,
        textAlign = TextAlign.Center
    )
}

/**
 * Icon counterpart of OptionButton, with the same circle, highlight and modifier order. The string
 * resource becomes the icon's content description, so accessibility services can announce an
 * option that has no visible text.
 */
@Composable
fun ThemeOptionItem(
    icon: ImageVector,
    textRes: Int,
    enabled: Boolean,
    color: Color,
    onClick: () -> Unit
) {
    val label = stringResource(textRes)
    // Selected options get a translucent highlight behind the icon
    val background = if (enabled) {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
    } else {
        Color.Transparent
    }
    Icon(
        imageVector = icon,
        contentDescription = label,
        modifier = Modifier
            .size(36.dp)
            .clip(CircleShape)
            .background(background)
            .clickable(role = Role.RadioButton, onClick = onClick)
            .wrapContentSize(),
        tint = color
    )
}

/**
 * Three-way picker for light, dark and automatic theme mode. Each ThemeOptionItem compares mode
 * against its own value to decide the highlight, and passes that value to onSelect when tapped.
 */
@Composable
fun ThemeModeSelector(
    mode: ThemeMode,
    onSelect: (ThemeMode) -> Unit
) {
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.neutral.shade(400), LocalBrilliantShapes.current.extraSmall)
            .padding(2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The light icon is tinted fixed white and the dark icon fixed black, while the auto icon
        // follows the scheme's surface color.
        ThemeOptionItem(
            icon = FilledIcons.LightMode,
            textRes = R.string.theme_light,
            enabled = mode == ThemeMode.Light,
            color = Color.White,
            onClick = { onSelect(ThemeMode.Light) }
        )
        ThemeOptionItem(
            icon = FilledIcons.DarkMode,
            textRes = R.string.theme_dark,
            enabled = mode == ThemeMode.Dark,
            color = Color.Black,
            onClick = { onSelect(ThemeMode.Dark) }
        )
        ThemeOptionItem(
            icon = FilledIcons.BrightnessAuto,
            textRes = R.string.theme_auto,
            enabled = mode == ThemeMode.Auto,
            color = MaterialTheme.colorScheme.surface,
            onClick = { onSelect(ThemeMode.Auto) }
        )
    }
}

/**
 * Holds no toggle state of its own: enabled and onToggle go straight to the trailing content. What
 * is shown therefore depends on the value the caller supplies on each composition.
 */
@Composable
fun WebAssetSwitch(
    enabled: Boolean,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        SettingsText(
            text = stringResource(R.string.webview_debugging),
            leadingIcon = FilledIcons.WebAssetOff,
            trailingContent = {
                ScaffoldContent(enabled, onToggle).invoke(currentComposer, 0)
            }
        )
    }
}

/**
 * Account block with three rows: a copyable user-ID row, a push-notification row on Android 13 and
 * later, and a row that runs onCopyId.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun AccountSection(
    user: User?,
    email: String,
    onCopyId: () -> Unit,
    onSignOut: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val pushPermission = rememberNotificationPermission(PushNoteTracker.EventContext.Settings)
    // The granted flag is kept in a State that the onClick lambda below reads at tap time. This
    // way the lambda sees the current permission status rather than one captured when it was
    // created.
    val pushEnabled = rememberUpdatedState(
        pushPermission?.permissionState?.status == PermissionStatus.Granted
    )
    Column(modifier = modifier) {
        // The title falls back to "User ID" and the subtitle to "unknown" when their values are
        // null. A tap copies the identity as plain text labelled "User ID" only when it is
        // non-null. The safe call skips the copy if no ClipboardManager is returned.
        SettingsText(
            text = user?.identity ?: "User ID",
            leadingIcon = Icons.Rounded.AccountCircle,
            subtitle = user?.email ?: "unknown",
            onClick = {
                user?.identity?.let { id ->
                    context.getSystemService(ClipboardManager::class.java)
                        ?.setPrimaryClip(ClipData.newPlainText("User ID", id))
                }
            }
        )
        // Notification permission only has to be requested at runtime on Android 13+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The label and icon follow the granted flag. A tap requests the permission only while
            // it is not granted, and does nothing if rememberNotificationPermission returned null.
            SettingsText(
                text = if (pushEnabled.value) "Push Notifications Enabled" else "Enable Push Notifications",
                leadingIcon = if (pushEnabled.value) FilledIcons.NotificationsActive else Icons.Rounded.Notifications,
                onClick = {
                    if (!pushEnabled.value) {
                        pushPermission?.permissionState?.launchPermissionRequest()
                    }
                }
            )
        }
        // This row calls onCopyId, which SettingsScreen wires to the experiment settings, not to a
        // copy; the clipboard copy happens on the identity row above.
        SettingsText(
            text = stringResource(R.string.experiments),
            leadingIcon = Icons.AutoMirrored.Rounded.List,
            onClick = onCopyId
        )
    }
}

/**
 * Stacks the theme-mode row and the color-theme row, each showing its picker as trailing content
 * and forwarding selections unchanged to the given callbacks. The color row also prints
 * colorTheme.name as its subtitle.
 */
@Composable
fun ThemeSection(
    theme: ThemeMode,
    colorTheme: ColorTheme,
    onSelectTheme: (ThemeMode) -> Unit,
    onSelectColorTheme: (ColorTheme) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        SettingsText(
            text = stringResource(R.string.theme),
            leadingIcon = FilledIcons.DarkMode,
            trailingContent = {
                ThemeModeSelector(mode = theme, onSelect = onSelectTheme)
            }
        )
        SettingsText(
            text = "Color Theme",
            leadingIcon = FilledIcons.Palette,
            trailingContent = {
                ColorThemeOptions(colorTheme = colorTheme, onSelect = onSelectColorTheme)
            },
            subtitle = colorTheme.name
        )
    }
}

/**
 * Lays out the account, theme and WebView-debug sections in one vertically scrolling column,
 * separated by padded dividers. It passes through the values and callbacks each section takes.
 */
@Composable
fun SettingsContent(
    user: User?,
    theme: ThemeMode,
    colorTheme: ColorTheme,
    email: String,
    debugEnabled: Boolean,
    onCopyId: () -> Unit,
    onSignOut: () -> Unit,
    onSelectTheme: (ThemeMode) -> Unit,
    onSelectColorTheme: (ColorTheme) -> Unit,
    onDebugToggle: (Boolean) -> Unit
) {
    // verticalScroll is applied before the vertical padding, so the 8 dp padding sits inside the
    // scrolled content and scrolls away with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(vertical = 8.dp)
    ) {
        AccountSection(user = user, email = email, onCopyId = onCopyId, onSignOut = onSignOut)
        HorizontalDivider(modifier = Modifier.padding(16.dp))
        ThemeSection(
            theme = theme,
            colorTheme = colorTheme,
            onSelectTheme = onSelectTheme,
            onSelectColorTheme = onSelectColorTheme
        )
        HorizontalDivider(modifier = Modifier.padding(16.dp))
        // The switch shows state.debugEnabled and reports each toggle through onDebugToggle, which
        // SettingsScreen sends to viewModel.setWebViewDebuggingEnabled.
        WebAssetSwitch(enabled = debugEnabled, onToggle = onDebugToggle)
    }
}

/**
 * Wraps SettingsContent in a SettingsPage titled with the staff-settings string, whose back action
 * calls onBack. Every other argument is passed straight through.
 */
@Composable
fun SettingsDialog(
    user: User?,
    theme: ThemeMode,
    colorTheme: ColorTheme,
    email: String,
    debugEnabled: Boolean,
    onBack: () -> Unit,
    onCopyId: () -> Unit,
    onSignOut: () -> Unit,
    onSelectTheme: (ThemeMode) -> Unit,
    onSelectColorTheme: (ColorTheme) -> Unit,
    onDebugToggle: (Boolean) -> Unit
) {
    SettingsPage(title = stringResource(R.string.staff_settings), onBack = onBack) {
        SettingsContent(
            user = user,
            theme = theme,
            colorTheme = colorTheme,
            email = email,
            debugEnabled = debugEnabled,
            onCopyId = onCopyId,
            onSignOut = onSignOut,
            onSelectTheme = onSelectTheme,
            onSelectColorTheme = onSelectColorTheme,
            onDebugToggle = onDebugToggle
        )
    }
}

@Composable
fun SettingsScreen(
    navigator: Navigator,
    navigationHost: SnackbarHostState,
    viewModel: StaffSettingsViewModel? = null
) {
    // The destination passes no view model: the one Hilt gives the destination is used.
    val viewModel = viewModel ?: hiltViewModel()
    provideScreenTracking(StaffSettingScreenDestination) {
        // collectAsState without an initial value takes the flow's current value, which requires
        // these view-model properties to be StateFlows. Each new emission recomposes this block
        // with the new values.
        val user by viewModel.userState.collectAsState()
        val theme by viewModel.themeMode.collectAsState()
        val colorTheme by viewModel.displayFormat.collectAsState()
        val environment by viewModel.environment.collectAsState()
        val webViewDebugging by viewModel.webViewDebugging.collectAsState()
        SettingsDialog(
            user = user,
            theme = theme,
            colorTheme = colorTheme,
            email = environment,
            debugEnabled = webViewDebugging,
            onBack = { navigator.navigateUp() },
            // The list row opens the experiment settings (OpenExperimentSettingsAction); the environment
            // action (ConditionalNavigation) is read by no row.
            onCopyId = { OpenExperimentSettingsAction(navigator).invoke() },
            onSignOut = {},
            onSelectTheme = { viewModel.setTheme(it) },
            onSelectColorTheme = { viewModel.setColorTheme(it) },
            onDebugToggle = { viewModel.setWebViewDebuggingEnabled(it) }
        )
        // Reports the screen as loaded through the tracer from the composition local once
        // SettingsDialog has been composed in this block. It runs again each time this block
        // recomposes.
        CompositionLocals.LocalScreenLoadTracer.current.onLoaded()
    }
}
