/*
 * Composables for the age account settings page. SettingsPage hosts the screen destination and
 * LoadErrorsPage wraps the shared load-error page. Inside that page, LoadErrorsContent calls
 * SettingsErrorContent, which builds a banner scaffold whose content is AlertBannerContent, and
 * that in turn draws AlertBanner and the save button. Scroll state, focus manager and title are
 * created once in SettingsErrorContent and threaded down, so the form and the save button see the
 * same instances. A null AgeData means the data is not loaded yet: the form shows a placeholder
 * and an empty field.
 */
package app.ui.account

import J.T_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.extensions.DestinationScreen
import app.extensions.LinkedText
import app.extensions.appendWithLinks
import app.extensions.placeholder
import app.endstate2.EndstateDimens
import app.layout.limitWidth
import app.navigation.Navigator
import app.navigation.destinations.AgeSettingsScreenDestination
import app.settings.SettingsPageWithLoadErrors
import loading.LoadingState
import app.theme.LocalBrilliantShapes
import app.theme.LocalBrilliantTypography
import app.theme.brandPalette
import app.theme.textColorOn
import app.ui.banner.AlertBannerScaffold
import app.ui.banner.rememberAlertBannerState
import app.ui.banner.rememberBannerMessage
import app.ui.components.MessageContent
import app.ui.components.TextFieldState
import app.ui.errors.AgeErrorState
import app.ui.text.annotatedStringResource

object SettingsPageComposables {
    /**
     * Used as the width cap of AlertBanner's inner column, not as padding.
     */
    val contentPadding: Dp = EndstateDimens.contentWidth

    /**
     * Callbacks are remapped: onTryAgain goes to onNavigateUp, onRetryClick to onRetry and
     * onManageAccountClick to onDismissError. In LoadErrorsContent, onClearErrorState becomes the
     * error content's clear callback and onBackClick becomes its retry callback.
     */
    @Composable
    fun LoadErrorsPage(
        isLoaded: LoadingState<AgeSettingsViewModel.AgeData, AgeErrorState>,
        isBlocked: LoadingState<*, *>,
        onTryAgain: () -> Unit,
        onRetryClick: () -> Unit,
        onClearErrorState: () -> Unit,
        onBackClick: () -> Unit,
        onManageAccountClick: () -> Unit,
    ) {
        SettingsPageWithLoadErrors(
            stringResource(R.string.age_account_settings_page_title),
            isLoaded,
            onNavigateUp = onTryAgain,
            onRetry = onRetryClick,
            onDismissError = onManageAccountClick,
            content = LoadErrorsContent(isLoaded, isBlocked, onClearErrorState, onBackClick),
        )
    }

    /**
     * When storage is not passed in, Hilt supplies the view model for the current navigation
     * entry.
     */
    @Composable
    fun SettingsPage(
        navigator: Navigator,
        storage: AgeSettingsViewModel = hiltViewModel(),
    ) {
        DestinationScreen(
            AgeSettingsScreenDestination,
            content = AgeSettingsScreenContent(storage, navigator),
        )
    }

    @Composable
    fun SettingsErrorContent(
        page: AgeSettingsViewModel.AgeData?,
        error: LoadingState<*, *>,
        onClearErrorState: () -> Unit,
        onRetryClick: () -> Unit,
    ) {
        // Remembered here so the scrolling column and StickySaveButton share one scroll position
        // across recompositions.
        val scrollState = rememberScrollState()
        val focusManager = LocalFocusManager.current
        // The title is resolved once here and reaches SaveAgeAction through AlertBannerContent.
        val title = stringResource(2131886814)
        // The banner message is derived from the error state, and the remembered banner state
        // wraps it.
        val bannerState = rememberAlertBannerState(rememberBannerMessage(error))
        // The padding takes the union of the keyboard insets and a second inset set, so the
        // content stays clear of whichever is larger.
        AlertBannerScaffold(
            bannerState,
            Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.ime.union(T_2.b())),
            AlertBannerContent(page, error, onRetryClick, scrollState, title, focusManager, onClearErrorState),
        )
    }

    /**
     * Draws the age field and a hint box. viewModel is used only as the click handler of the
     * hint's link, which appears when the age cannot be edited.
     */
    @Composable
    fun AlertBanner(
        data: AgeSettingsViewModel.AgeData?,
        isLoading: Boolean,
        viewModel: () -> Unit,
        modifier: Modifier,
    ) {
        val focusManager = LocalFocusManager.current
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The placeholder covers the whole form while data is null.
            Column(
                modifier = Modifier
                    .limitWidth(contentPadding)
                    .placeholder(visible = data == null),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // An empty TextFieldState stands in while loading, and errors are shown only when
                // the age is editable.
                MessageContent(
                    message = data?.age ?: TextFieldState(),
                    title = stringResource(R.string.age_account_settings_page_title),
                    modifier = Modifier.fillMaxWidth(),
                    showError = data != null && data.canUpdateAge,
                    isLoading = isLoading,
                    canShowSettings = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    inputFilter = remember { DigitsExtractor() },
                )
                // The hint box has the medium shape, inner padding and a width capped at the
                // maximum width.
                Box(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.l, LocalBrilliantShapes.current.medium)
                        .padding(horizontal = 20.dp, vertical = 16.dp)
                        .limitWidth(EndstateDimens.maxWidth),
                ) {
                    // An editable age gets a plain annotated hint. Otherwise the message is built
                    // with a tappable link.
                    val text = if (data != null && data.canUpdateAge) {
                        annotatedStringResource(2131886888)
                    } else {
                        // Otherwise the hint carries a clickable link
                        val linkText = stringResource(2131886801)
                        val linkStyle = SpanStyle(
                            color = MaterialTheme.colorScheme.brandPalette.shade(500),
                            textDecoration = TextDecoration.Underline,
                        )
                        buildAnnotatedString {
                            // linkText is both formatted into the template string and used for the
                            // Link, so the linked text matches what is shown.
                            appendWithLinks(
                                stringResource(2131886890, linkText),
                                LinkedText.Link(linkText, linkStyle, viewModel),
                            )
                        }
                    }
                    // The text colour is derived from the current content colour and the same
                    // background colour as the box.
                    Text(
                        text = text,
                        modifier = Modifier.fillMaxWidth(),
                        style = LocalBrilliantTypography.current.bodySmall.copy(
                            color = textColorOn(LocalContentColor.current, MaterialTheme.colorScheme.l),
                        ),
                    )
                }
            }
        }
    }
}
