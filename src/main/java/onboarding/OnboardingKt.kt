/*
 * Builds the onboarding screen: a pager of NuxPage steps with a progress area, a page header, the
 * pager body and a bottom action bar. OnboardingContent owns the pager state and works out how
 * many pages can be reached from which pages count as complete, given the answers and sign-in
 * data, so the user cannot page past the first unfinished step. The bottom bar's main button and
 * the arrival of a signed-in account both call launchOnboardingEffect, which runs
 * OnboardingEffectBody in the composable's coroutine scope. Back presses, and the callback passed
 * to the progress area, move the pager one page back.
 */
package onboarding

import F.L0_2
import F.M0_2
import Q0.I0_2
import Q0.J1_2
import a0.B3_2
import analytics.Screens
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.button.ButtonStyle
import buttons.textButton
import components.NuxPageHeader
import components.OptionalTextLink
import components.OptionalTextPrompt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import modifiers.ElementKind
import modifiers.elementKind
import app.nux.NuxEventSink
import app.nux.NuxPage
import theme.brandPrimary
import uikit.LocalOnboardingEnvironment
import uikit.bottomBarShadow
import uikit.rememberGoalPrompt

/**
 * Shows ProgressContent only once the pager has moved past page 0, animating it in and out as the
 * page changes. onNext is passed to ProgressContent unchanged.
 */
@Composable
fun ColumnScope.showProgress(pagerState: PagerState, pages: List<NuxPage>, onNext: () -> Unit) {
    val showProgress = pagerState.currentPage > 0
    AnimatedVisibility(
        visible = showProgress,
        modifier = Modifier.fillMaxWidth()
    ) {
        ProgressContent(onNext, pagerState, pages)
    }
}

/**
 * Hosts the whole onboarding screen. Its own state is the pager position, the scroll position and
 * three focus requesters; all other state comes from its arguments, and every outcome is reported
 * through its callbacks. answers and signInData decide which pages are complete, and that sets the
 * start page, the page count and whether the main button is enabled.
 */
@Composable
internal fun OnboardingContent(
    pages: List<NuxPage>,
    answers: Map<String, Any>,
    hasInvalidMailgunEmail: Boolean,
    hasDuplicateSignup: Boolean,
    navigationHost: B3_2?,
    signInData: NuxEventSink,
    openWebUrl: (String) -> Unit,
    validateWithMailgun: (webUrl: String?, linkOpener: () -> Unit) -> Unit,
    signup: () -> Unit,
    signInWithFacebook: (token: String?) -> Unit,
    signInWithGoogle: (token: String?) -> Unit,
    answerQuestion: (value: Any) -> Unit,
    onViewed: (NuxPage) -> Unit,
    onClickExistingUser: () -> Unit,
    onComplete: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val libraryOnboarding = stringResource(2131886580)
    val emailFocus = remember { FocusRequester() }
    val passwordFocus = remember { FocusRequester() }
    val nameFocus = remember { FocusRequester() }
    val platformService: J1_2? = I0_2.p_3.current
    // Reachable page count is the index of the first incomplete page plus one, or the full size
    // when every page is complete. With five pages where only pages 0 and 1 are complete, the
    // first incomplete page is 2 and the count is 3. An empty list gives lastIndex -1 and a count
    // of 0.
    val pageCountAsState = remember(pages, answers) {
        derivedStateOf {
            (pages.indexOfFirst { page -> !page.isComplete(answers, signInData) }
                .takeIf { it >= 0 } ?: pages.lastIndex) + 1
        }
    }
    // Resume right after the last page that is already complete
    var startIndex = 0
    // The start page is one past the last complete page. rememberPagerState uses it only when the
    // state is first created. With no answers, or with no page complete (-1 + 1), it is 0. If
    // pages 0 and 2 are complete but page 1 is not, the start is 3 while the count is 2, and the
    // clamp effect at the end moves the pager to page 1.
    if (answers.isNotEmpty()) {
        val lastMatchingIndex: Int = pages.indexOfLast { page ->
            page.isComplete(answers, signInData)
        }
        startIndex = lastMatchingIndex + 1
    }
    // The page-count lambda reads the derived state, so the pager grows as more pages become
    // complete.
    val pagerState = rememberPagerState(initialPage = startIndex) { pageCountAsState.value }

    // Back is intercepted only after page 0; on the first page the press is left to other
    // handlers.
    BackHandler(enabled = pagerState.currentPage > 0) {
        coroutineScope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
    }
    Column(
        modifier = M0_2.e(Modifier).composed(NoInspectorInfo, L0_2(3)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The callback given to the progress area scrolls back one page, just like the back
        // handler.
        showProgress(pagerState, pages) {
            coroutineScope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
        }
        val currentPageItem: NuxPage? = pages.getOrNull(pagerState.currentPage)
        // The header is drawn only for Dialog pages other than Hidden. componentState holds the
        // selected answer when the page is also a Step, and null otherwise. It is rebuilt when the
        // page or the answers change.
        val dialogPage = currentPageItem as? NuxPage.Dialog
        if (currentPageItem != null && dialogPage != null && currentPageItem != NuxPage.Hidden) {
            val componentState = remember(currentPageItem, answers) {
                mutableStateOf((currentPageItem as? NuxPage.Step)?.selectedAnswer(answers))
            }
            NuxPageHeader(
                dialogPage,
                componentState.value,
                Modifier
                    .padding(top = 8.dp)
                    .padding(horizontal = OnboardingHorizontalPadding)
            )
        }
        // Hoisted here so that OnboardingPage can read the same scroll state to set the bottom-bar
        // shadow.
        val scrollState = rememberScrollState()
        // weight(1f) gives the pager whatever height the progress area, header and bottom bar
        // leave.
        Box(modifier = Modifier.weight(1f)) {
            OnboardingPager(
                pagerState,
                scrollState,
                pages,
                answers,
                answerQuestion,
                navigationHost,
                signInData,
                coroutineScope,
                libraryOnboarding,
                validateWithMailgun,
                signup,
                platformService,
                emailFocus,
                passwordFocus,
                nameFocus,
                openWebUrl
            )
        }
        // On the last reachable page, the button is enabled only if that page is also the list's
        // final page, no Error page exists, and the final page is complete. Earlier pages are
        // always enabled. Example: with five pages, a count of 3 and current page 2, 3 >= 3 holds
        // and isLastPage fails because 2 + 1 != 5. The button stays disabled until page 2
        // completes and the count rises.
        val canContinue = if (pagerState.currentPage + 1 >= pageCountAsState.value) {
            isLastPage(pagerState, pages) && pages.lastOrNull()?.isComplete(answers, signInData) == true
        } else {
            true
        }
        OnboardingPage(
            scrollState,
            pagerState,
            pages,
            hasInvalidMailgunEmail,
            canContinue,
            hasDuplicateSignup,
            signInData,
            openWebUrl,
            signInWithFacebook,
            signInWithGoogle,
            onClickExistingUser
        ) {
            // The main button launches the shared effect instead of scrolling the pager itself.
            launchOnboardingEffect(
                coroutineScope,
                pages,
                pagerState,
                answers,
                navigationHost,
                libraryOnboarding,
                signInData,
                validateWithMailgun,
                signup,
                emailFocus,
                passwordFocus,
                nameFocus,
                platformService
            )
        }
    }
    // rememberUpdatedState keeps the same State object across recompositions. The tracking effect
    // therefore restarts on page changes, but reads the newest list without restarting when only
    // pages changes.
    val currentPages = rememberUpdatedState(pages)
    // Reports each new current page through onViewed. An index outside the list reports nothing.
    LaunchedEffect("trackSlide", pagerState, pagerState.currentPage, currentPages) {
        currentPages.value.getOrNull(pagerState.currentPage)?.let(onViewed)
    }
    // Calls onComplete only when the flag turns true; a change back to false does nothing.
    LaunchedEffect(hasInvalidMailgunEmail) {
        if (hasInvalidMailgunEmail) {
            onComplete()
        }
    }
    // When an account appears, this runs the same effect as the main button, without a press. A
    // change to null does nothing.
    LaunchedEffect(signInData.currentAccount()) {
        if (signInData.currentAccount() != null) {
            launchOnboardingEffect(
                coroutineScope,
                pages,
                pagerState,
                answers,
                navigationHost,
                libraryOnboarding,
                signInData,
                validateWithMailgun,
                signup,
                emailFocus,
                passwordFocus,
                nameFocus,
                platformService
            )
        }
    }
    // Clamps the pager when it sits past the reachable count. For example, a start index of 5 with
    // a count of 5 scrolls to page 4. A count of 0 is skipped, so the pager never scrolls to -1.
    LaunchedEffect(pageCountAsState.value, pagerState.currentPage) {
        if (pageCountAsState.value > 0 && pagerState.currentPage >= pageCountAsState.value) {
            pagerState.scrollToPage(pageCountAsState.value - 1)
        }
    }
}

/**
 * True only when the current page is the list's final index and no page in the list is an Error.
 * The do-while returns false at the first Error page, and returns true once the iterator runs out.
 */
internal fun isLastPage(pagerState: PagerState, items: List<NuxPage>): Boolean {
    if (pagerState.currentPage + 1 == items.size) {
        if (items.isEmpty()) {
            return true
        }
        val iterator = items.iterator()
        do {
            if (!iterator.hasNext()) {
                return true
            }
        } while (iterator.next() !is NuxPage.Error)
        return false
    }
    return false
}

/**
 * Wraps textButton with the onboarding horizontal padding, the Button element kind and a minimum
 * height from onboardingButtonMinHeight. These are chained after the caller's modifier.
 */
@Composable
fun SecondaryButton(
    text: String,
    modifier: Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    enabled: Boolean,
    loading: Boolean = false,
    onClick: () -> Unit
) {
    textButton(
        text,
        style,
        onClick,
        modifier
            .padding(horizontal = OnboardingHorizontalPadding)
            .wrapContentHeight()
            .elementKind(ElementKind.Button)
            .defaultMinSize(minHeight = onboardingButtonMinHeight()),
        enabled,
        loading
    )
}

/**
 * Bottom action bar. It takes the main button's label, style, enabled flag and loading state from
 * the current page and the sign-in data, then places optional links and social sign-in around the
 * button.
 */
@Composable
internal fun OnboardingPage(
    scrollState: ScrollState,
    pagerState: PagerState,
    pages: List<NuxPage>,
    hasInvalidMailgunEmail: Boolean,
    canContinue: Boolean,
    hasDuplicateSignup: Boolean,
    signInData: NuxEventSink,
    openWebUrl: (String) -> Unit,
    signInWithFacebook: (token: String?) -> Unit,
    signInWithGoogle: (token: String?) -> Unit,
    onClickExistingUser: () -> Unit,
    onNext: () -> Unit
) {
    // The shadow is 4.dp while the pager content can still scroll forward, and animates to 0.dp
    // once it cannot.
    val shadowElevation by animateDpAsState(
        targetValue = if (scrollState.canScrollForward) 4.dp else 0.dp,
        label = "shadowElevation"
    )
    // The prompt is given onNext as its callback. On Summary, the main button shows this prompt
    // instead of calling onNext directly.
    val goalPrompt = rememberGoalPrompt(Screens.Goal.NuxGoal) { onNext() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .bottomBarShadow(shadowElevation)
            .padding(vertical = OnboardingVerticalPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Page 0 counts as in progress only while the email is not flagged invalid.
        val isFirstPageInProgress = pagerState.currentPage == 0 && !hasInvalidMailgunEmail
        val currentPage = pages.getOrNull(pagerState.currentPage)
        val isWelcome = currentPage == NuxPage.Intro.Welcome
        val isSocialSignIn = currentPage == NuxPage.SignIn.Social
        val isEmailSignIn = currentPage == NuxPage.SignIn.Email
        // True on any SignIn page that is also the final entry of the list.
        val isLastSignInPage = currentPage is NuxPage.SignIn && pagerState.currentPage == pages.lastIndex
        val isSummary = currentPage == NuxPage.Summary
        val environment = LocalOnboardingEnvironment.current
        // Offered on the email sign-in page only when the sign-in error message contains this
        // exact text.
        OptionalTextLink(
            AnnotatedString(stringResource(2131886764)),
            Modifier.padding(bottom = 8.dp),
            isEmailSignIn && signInData.error.message().contains("user is already registered"),
            onClickExistingUser
        )
        // Placed above the main button with bottom padding when hasDuplicateSignup is set,
        // otherwise below it with top padding. Either way it receives isFirstPageInProgress.
        val existingUserAction: @Composable (Modifier) -> Unit = { modifier ->
            OptionalTextLink(
                AnnotatedString(stringResource(2131886764)),
                modifier,
                isFirstPageInProgress,
                onClickExistingUser
            )
        }
        // The existing-user action sits above or below the main button
        if (hasDuplicateSignup) {
            existingUserAction(Modifier.padding(bottom = 8.dp))
        }
        // Summary is checked before the last-sign-in case, so a Summary page always gets the first
        // label.
        val primaryButtonText = stringResource(
            when {
                isSummary -> 2131886125
                isLastSignInPage -> 2131886257
                else -> 2131886244
            }
        )
        // Page 0 uses a filled style in the brand colour; every later page uses Primary.
        val primaryButtonStyle = if (pagerState.currentPage == 0) {
            ButtonStyle.Filled(MaterialTheme.colorScheme.brandPrimary, false)
        } else {
            ButtonStyle.Primary
        }
        // Loading covers both a sign-in and a sign-up in progress.
        val loading = signInData.isSigningIn.value || signInData.isSigningUp.value
        SecondaryButton(
            primaryButtonText,
            Modifier,
            primaryButtonStyle,
            canContinue,
            loading
        ) {
            if (isSummary) {
                goalPrompt.show()
            } else {
                onNext()
            }
        }
        if (!hasDuplicateSignup) {
            existingUserAction(Modifier.padding(top = 8.dp))
        }
        // Another link that calls onNext directly; it is passed isSummary.
        OptionalTextLink(
            AnnotatedString(stringResource(2131886547)),
            Modifier.padding(top = 8.dp),
            isSummary,
            { onNext() }
        )
        // Welcome-page prompt. It shares a string resource and the onClickExistingUser callback
        // with the existing-user links.
        OptionalTextPrompt(
            2131886308,
            2131886764,
            Modifier.padding(top = 8.dp),
            isWelcome,
            onClickExistingUser
        )
        // Visible only on the social sign-in page, while the email is not flagged invalid and no
        // account is signed in yet.
        val showSocialSignIn = isSocialSignIn && !hasInvalidMailgunEmail && signInData.currentAccount() == null
        SocialSignInButtons(
            visible = showSocialSignIn,
            modifier = Modifier.padding(top = 8.dp),
            onFacebook = { token -> signInWithFacebook(token) },
            onGoogle = { token -> signInWithGoogle(token) },
            openWebUrl = openWebUrl
        )
    }
}

/**
 * Launches OnboardingEffectBody in the given scope and returns at once, without waiting for it.
 * OnboardingContent passes its remembered scope, so the work is cancelled when that composable
 * leaves composition.
 */
fun launchOnboardingEffect(
    coroutineScope: CoroutineScope,
    pages: List<NuxPage>,
    pagerState: PagerState,
    answers: Map<String, Any>,
    navigationHost: B3_2?,
    libraryOnboarding: String,
    signInData: NuxEventSink,
    validateWithMailgun: (webUrl: String?, linkOpener: () -> Unit) -> Unit,
    signup: () -> Unit,
    emailFocus: FocusRequester,
    passwordFocus: FocusRequester,
    nameFocus: FocusRequester,
    platformService: J1_2?
) {
    coroutineScope.launch {
        OnboardingEffectBody(
            pages,
            pagerState,
            answers,
            navigationHost,
            libraryOnboarding,
            signInData,
            validateWithMailgun,
            signup,
            emailFocus,
            passwordFocus,
            nameFocus,
            platformService
        )
    }
}
