/*
 * Renders the notification settings page with Compose. The screen collects the view model's load
 * state and save-failure flag and passes them to SettingsContent, which shows an error banner and
 * SettingsList inside a SettingsPage. SettingsList lays out one NotificationSection per group, or
 * three placeholder sections while there is no data, and shows a permission prompt when push
 * permission is denied. Each section has a header with push and SMS column labels, then one row
 * per preference with two LoadingCheckbox cells. All of these share one measured width so the
 * columns line up. Toggle callbacks travel back up with their preference bound in and end at the
 * view model.
 */
package app.notifications

import analytics.extensions.PushNoteTracker
import app.navigation.Navigator
import app.navigation.destinations.NotificationSettingsScreenDestination
import app.notifications.NotificationSettingsViewModel.NotificationGroup
import app.notifications.NotificationSettingsViewModel.NotificationPreference
import app.notifications.NotificationSettingsViewModel.SaveStatus
import app.settings.state.SettingsError as LoadError
import loading.LoadingState as LoadState
import app.theme.LocalAppShapes as LocalBrilliantShapes
import app.theme.TypographyDefaults.localTextStyles as LocalBrilliantTypography
import app.theme.neutral
import app.ui.errors.ErrorBanner
import app.ui.errors.ErrorState
import app.ui.extensions.provideScreenTracking
import app.ui.extensions.LocalScreenLoadTracer
import app.ui.extensions.measureTextWidth
import app.extensions.placeholder
import app.ui.extensions.rememberNotificationPermission
import app.ui.extensions.scaleForScreenWidth
import settings.SettingsPage
import app.R
import app.utils.loading.dataOrNull
import settings.SettingsText
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus

/**
 * Shows a spinner while a save is in flight, and a checkbox otherwise. Both use the caller's
 * modifier, so the cell keeps the column width while it swaps.
 */
@Composable
fun LoadingCheckbox(
  status: SaveStatus,
  onCheckedChange: (Boolean) -> Unit,
  modifier: Modifier,
  isDisabled: Boolean = false
) {
  // AnimatedContent animates between spinner and checkbox whenever the status changes.
  AnimatedContent(
    targetState = status,
    contentAlignment = Alignment.Center,
    label = "Loading Checkbox"
  ) { targetStatus ->
    when (targetStatus) {
      // Updating is the only status that hides the checkbox. Every other status draws a checkbox,
      // which is ticked only for Enabled.
      SaveStatus.Updating -> Box(modifier = modifier) {
        CircularProgressIndicator(
          modifier = Modifier.size(24.dp).align(Alignment.Center),
          strokeWidth = 3.dp,
          trackColor = MaterialTheme.colorScheme.neutral.shade(100),
          strokeCap = StrokeCap.Round
        )
      }
      else -> Checkbox(
        checked = targetStatus == SaveStatus.Enabled,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = !isDisabled
      )
    }
  }
}

/**
 * Header row for one group: the group title, then the push and SMS labels. Each label sits centred
 * in a column as wide as labelWidth, so it stands over the checkboxes below.
 */
@Composable
fun SettingsHeader(
  title: String,
  labelWidth: Dp,
  modifier: Modifier
) {
  SettingsText(
    text = title,
    modifier = modifier,
    trailingContent = {
      Row {
        Text(
          text = stringResource(R.string.notification_column_push),
          modifier = Modifier.width(labelWidth),
          textAlign = TextAlign.Center,
          style = LocalBrilliantTypography.current.bodySmall
        )
        Text(
          text = stringResource(R.string.notification_column_sms),
          modifier = Modifier.width(labelWidth),
          textAlign = TextAlign.Center,
          style = LocalBrilliantTypography.current.bodySmall
        )
      }
    },
    textStyle = LocalBrilliantTypography.current.headerSmall
  )
}

/**
 * Draws one group, or a placeholder when group is null. The per-preference callbacks are wrapped
 * here so the caller receives the preference with each new checked value.
 */
@Composable
fun NotificationSection(
  isEnabled: Boolean,
  group: NotificationGroup?,
  onToggleNotification: (NotificationPreference, Boolean) -> Unit,
  onToggleSmsNotification: (NotificationPreference, Boolean) -> Unit,
  modifier: Modifier = Modifier
) {
  // the widest column label decides how wide the checkbox columns are
  val measuredWidth =
    listOf(
      stringResource(R.string.notification_column_push),
      stringResource(R.string.notification_column_sms)
    ).maxOf {
      LocalBrilliantTypography.current.bodySmall.measureTextWidth(it)
    }
  // Truncating drops the fraction, and the +1 keeps the label from being narrower than its
  // measured text. For example, a measured 80.4 dp gives 80 + 1 = 81.
  val minLabelWidth = measuredWidth.value.toInt() + 1

  val configuration = LocalConfiguration.current
  // Recomputed only when the configuration or the minimum width changes. The range floors are 72
  // and 108. With minLabelWidth 81 the range is 81..108 in steps of 4, and with 50 it becomes
  // 72..108.
  val labelWidth = remember(configuration, minLabelWidth) {
    scaleForScreenWidth(
      configuration,
      600..1200,
      (minLabelWidth.coerceAtLeast(72)..minLabelWidth.coerceAtLeast(108)) step 4,
      LinearEasing
    )
  }

  // a missing group is shown as a loading placeholder
  val isLoading = remember(group) { group == null }

  // While loading, the column gets a 206 dp minimum height so the placeholder has visible size
  // without any rows.
  Column(
    modifier = (if (isLoading) Modifier.defaultMinSize(minHeight = 206.dp) else Modifier)
      .placeholder(visible = isLoading, contentPadding = PaddingValues(horizontal = 16.dp))
  ) {
    // The empty title covers the placeholder case, where there is no group to name.
    SettingsHeader(
      title = group?.title ?: "",
      labelWidth = labelWidth,
      modifier = Modifier.fillMaxWidth()
    )

    // No rows are emitted for a null group. isEnabled is inverted into isDisabled for every row.
    group?.preferences?.forEach { preference ->
      SettingsToggleRow(
        title = preference.title,
        isDisabled = !isEnabled,
        status = preference.status,
        smsStatus = preference.smsStatus,
        labelWidth = labelWidth,
        onToggleNotification = { onToggleNotification(preference, it) },
        onToggleSmsNotification = { onToggleSmsNotification(preference, it) },
        modifier = Modifier.fillMaxWidth()
      )
    }
  }
}

/**
 * One preference row: the title, then a push checkbox and an SMS checkbox, each as wide as
 * labelWidth.
 */
@Composable
fun SettingsToggleRow(
  title: String,
  isDisabled: Boolean,
  status: SaveStatus,
  smsStatus: SaveStatus,
  labelWidth: Dp,
  onToggleNotification: (Boolean) -> Unit,
  onToggleSmsNotification: (Boolean) -> Unit,
  modifier: Modifier
) {
  SettingsText(
    text = title,
    modifier = modifier,
    trailingContent = {
      Row {
        LoadingCheckbox(
          status = status,
          onCheckedChange = onToggleNotification,
          modifier = Modifier.width(labelWidth),
          isDisabled = isDisabled
        )
        LoadingCheckbox(
          status = smsStatus,
          onCheckedChange = onToggleSmsNotification,
          modifier = Modifier.width(labelWidth),
          isDisabled = isDisabled
        )
      }
    }
  )
}

/**
 * Box with the permission message and a full-width button that runs onClick. The button has a
 * minimum height of 48 dp.
 */
@Composable
fun ActionFooter(
  onClick: () -> Unit,
  modifier: Modifier
) {
  Column(
    modifier = modifier
      .clip(LocalBrilliantShapes.current.medium)
      .background(MaterialTheme.colorScheme.neutral.shade(100))
      .padding(horizontal = 20.dp, vertical = 16.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp)
  ) {
    Text(
      text = stringResource(R.string.notification_permission_message),
      style = LocalBrilliantTypography.current.bodySmall
    )

    Button(
      onClick = onClick,
      modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
      colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.onSurface,
        contentColor = MaterialTheme.colorScheme.surface,
        disabledContainerColor = Color.Gray,
        disabledContentColor = Color.Gray
      )
    ) {
      Text(text = stringResource(R.string.notification_permission_button))
    }
  }
}

/**
 * Entry point. It gets the view model from Hilt and runs inside screen tracking for this
 * destination.
 */
@Composable
fun NotificationSettingsScreen(
  navigator: Navigator,
  viewModel: NotificationSettingsViewModel = hiltViewModel()
) {
  provideScreenTracking(NotificationSettingsScreenDestination) {
    val state by viewModel.state.collectAsState()
    // The save-failure flag is passed on as isRefreshing, which SettingsContent turns into the
    // error banner.
    val saveFailed by viewModel.saveFailed.collectAsState()
    SettingsContent(
      state = state,
      isRefreshing = saveFailed,
      onRefresh = viewModel::refresh,
      onClearError = viewModel::clearError,
      onDismissError = viewModel::dismissError,
      onToggleNotification = viewModel::toggleNotification,
      onToggleSmsNotification = viewModel::toggleSmsNotification,
      onNavigateUp = navigator::navigateUp
    )
    // Called during each composition of this block, after the content is emitted.
    LocalScreenLoadTracer.current.onLoaded()
  }
}

/**
 * Joins the page chrome, the save-error banner and the list. Load errors go through SettingsPage's
 * onDismissError, while the save banner's dismissal calls onClearError.
 */
@Composable
fun SettingsContent(
  state: LoadState<List<NotificationGroup>, LoadError>,
  isRefreshing: Boolean,
  onRefresh: () -> Unit,
  onClearError: () -> Unit,
  onDismissError: () -> Unit,
  onToggleNotification: (NotificationPreference, Boolean) -> Unit,
  onToggleSmsNotification: (NotificationPreference, Boolean) -> Unit,
  onNavigateUp: () -> Unit
) {
  // Holds the banner error across recompositions. A null value means no banner is shown.
  val loadingState = remember { mutableStateOf<ErrorState?>(null) }
  val pendingError = ErrorState(stringResource(R.string.error_save_notification), ErrorState.ErrorKind.Error)
  // Reruns whenever isRefreshing flips. It sets the save error while the flag is true and clears
  // it when the flag turns false.
  LaunchedEffect(loadingState, isRefreshing) {
    loadingState.value = if (isRefreshing) pendingError else null
  }

  SettingsPage(
    title = stringResource(R.string.settings_notifications),
    state = state,
    onRefresh = onRefresh,
    onDismissError = onDismissError,
    onNavigateUp = onNavigateUp
  ) {
    // The banner comes before the list, so the save error appears above the sections.
    ErrorBanner(error = loadingState.value, onDismiss = onClearError)
    SettingsList(
      groups = state.dataOrNull,
      onToggleNotification = onToggleNotification,
      onToggleSmsNotification = onToggleSmsNotification
    )
  }
}

/**
 * Lists the sections with dividers between them and puts the permission prompt above them when
 * needed.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SettingsList(
  groups: List<NotificationGroup>?,
  onToggleNotification: (NotificationPreference, Boolean) -> Unit,
  onToggleSmsNotification: (NotificationPreference, Boolean) -> Unit,
  modifier: Modifier = Modifier
) {
  // without data, three empty sections are shown as placeholders
  val sections = remember(groups) { groups ?: listOf(null, null, null) }

  // Both uses go through safe calls, so a null permission object neither crashes nor launches a
  // request.
  val permission = rememberNotificationPermission(source = PushNoteTracker.EventContext.Settings)
  // True unless the status is Denied. A null permission or state also counts as allowed, because
  // null !is Denied holds.
  val notificationsAllowed by rememberUpdatedState(
    permission?.permissionState?.status !is PermissionStatus.Denied
  )

  Column(
    modifier = Modifier
      .fillMaxSize()
      .verticalScroll(rememberScrollState())
      .padding(vertical = 8.dp)
  ) {
    // The footer only appears when permission is denied. Pressing its button starts the system
    // permission request.
    AnimatedVisibility(visible = !notificationsAllowed) {
      ActionFooter(
        onClick = { permission?.permissionState?.launchPermissionRequest() },
        modifier = Modifier.padding(16.dp)
      )
    }

    // Every section gets the same allowed flag, so a denied permission disables all checkboxes at
    // once.
    sections.forEachIndexed { index, group ->
      NotificationSection(
        isEnabled = notificationsAllowed,
        group = group,
        onToggleNotification = onToggleNotification,
        onToggleSmsNotification = onToggleSmsNotification
      )

      // Dividers go only between sections. Three sections get two dividers, one section gets none,
      // and an empty list draws nothing.
      if (index < sections.lastIndex) {
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp, vertical = 32.dp))
      }
    }
  }
}
