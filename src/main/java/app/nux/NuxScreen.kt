package app.nux

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.activity.ComponentActivity
import androidx.datastore.core.DataStore
import analytics.TrackSignup
import analytics.extensions.CourseRecommendationProperties
import analytics.extensions.AuthEvent
import analytics.extensions.TrackReasonAction
import app.button.ButtonStyle
import app.button.RaisedButton
import app.learn.model.SocialAuthProvider
import app.login.LoginManager
import app.login.login
import app.login.loginWithSso
import app.login.model.LoginResult
import app.login.model.NuxUser
import app.login.resetLoginState
import app.login.signUp
import app.navigation.Navigator
import app.navigation.destinations.WebScreenDestination
import app.extensions.LinkedText
import app.extensions.appendLinked
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.buildAnnotatedString
import app.ui.components.NavButton
import app.ui.components.NavIconType
import app.ui.extensions.showDismissibleDialog
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.network.SigningInterceptor
import app.state.SessionManager
import app.store.UserStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import loading.LoadingState
import nux.ClickedElectiveRecommendationHandler
import nux.ClickedLearningPathHandler
import nux.MapUpdateAction
import nux.NuxCategoriesUpdate
import nux.NuxViewModel
import nux.NuxErrorSnackbarEffect
import nux.showMessage
import app.ui.extensions.CompositionLocals
import app.navigation.destinations.HomeScreenDestination
import app.navigation.destinations.NuxScreenDestination
import nux.ViewedLearningPathEffect
import onboarding.DigitsExtractor
import onboarding.NuxPageWithContinue
import app.learn.model.EnrollInLearningPathInput
import onboarding.showNuxRecommendations
import onboarding.signupPaywallPages
import org.jalmeza.android.R
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import signup.SignupData

/**
 * The onboarding screen that NuxScreenDestination shows: the welcome step (Main) with the social
 * sign-in buttons, email login and email signup, by [NuxDestination]. Written from the
 * destination's call, nux.LoginViewModel (its screen modes, error texts and completeLogin) and
 * onboarding.LoginPage (back returns to Main, an error shows as a snackbar until dismissed); the
 * tree has no NuxScreen. Login and signup run through [loginManager]; a signed-in user and its NUX
 * stage are written to [userStore] as LoginViewModel.completeLogin and
 * SessionManager.onUserRegistered write them; the destination takes both from the app's graph
 * (LoginEntryPoint). Without a [loginManager] the steps show and nothing is submitted. [navigator] is the destination's.
 * Of the later NUX steps (NuxStageContent's, kept out: it calls another version's LoginPage, OnboardingContent
 * and recommendation pages), a signed-in user at the UserCategory stage answers the survey (NuxSurvey), then a
 * non-premium one sees the paywall offer (signupPaywallPages) at OfferPaywall; at the RecommendedLearningPaths stage the user sees the recommended paths from
 * [nuxViewModel] (showNuxRecommendations, as NuxStageContent's Recommendations step draws them); picking one moves
 * the stage on through ClickedLearningPathHandler (an elective, through ClickedElectiveRecommendationHandler, enrolls in it and goes to StartLesson); at BeginLearningPath the picked path's overview
 * (NuxPageWithContinue) enrolls and moves on to StartLesson, where Home opens. While [nuxViewModel] has a loading
 * message for the stage it stands in for the page, and its fetch errors show in the snackbar.
 */
@Composable
internal fun NuxScreen(
    navigator: Navigator,
    snackbarHostState: SnackbarHostState,
    loginManager: LoginManager?,
    userStore: DataStore<UserStore>?,
    nuxViewModel: NuxViewModel? = null,
    sessionManager: SessionManager? = null,
) {
    // Tracked under its destination: the screen's body (AuthScreenContent, kind 1) reads LocalScreenName
    // and ends the load trace (LocalHaptics' perform) after the stage.
    CompositionLocals.provideScreenTracking(NuxScreenDestination) {
        NuxScreenContent(navigator, snackbarHostState, loginManager, userStore, nuxViewModel, sessionManager)
        CompositionLocals.LocalScreenLoadTracer.current.onLoaded()
    }
}

@Composable
private fun NuxScreenContent(
    navigator: Navigator,
    snackbarHostState: SnackbarHostState,
    loginManager: LoginManager?,
    userStore: DataStore<UserStore>?,
    nuxViewModel: NuxViewModel?,
    sessionManager: SessionManager?,
) {
    if (nuxViewModel != null) {
        val user by nuxViewModel.userState.collectAsState()
        val nuxState by nuxViewModel.nuxState.collectAsState()
        // As the screen's body (AuthScreenContent) wires them: a failed recommendations fetch or a
        // step's timeout shows as a snackbar (NuxErrorSnackbarEffect, keyed on the error), and the
        // step's loading message, while set, stands in for the step (NuxStageContent's title).
        val nuxError = nuxViewModel.errorState.value
        val errorMessage = stringResource(R.string.signup_terms)
        val screenName = CompositionLocals.LocalScreenName.current
        LaunchedEffect(nuxError) { NuxErrorSnackbarEffect(nuxError, snackbarHostState, errorMessage, screenName).invoke() }
        val loadingMessage by nuxViewModel.loadingMessage.collectAsState(null)
        loadingMessage?.let {
            showMessage(it)
            return
        }
        if (user.isLoggedIn && nuxState.nuxStage == LessonStep.UserCategory) {
            // The survey, NuxStageContent's first step: its pages are the list that NuxStageContent hands to the survey and
            // to NuxCategoriesUpdate, here the pages still ahead of the user. Once the survey's last page is behind, none
            // are left and NuxCategoriesUpdate moves the NUX on: a premium member to the recommended paths, anyone else to
            // the paywall offer. Each pick is stored with the answers so far (MapUpdateAction), which the view model sends on.
            val pagesAhead = remember { mutableStateOf<List<NuxPage>>(surveyPages) }
            LaunchedEffect(user.isLoggedIn, pagesAhead.value) { NuxCategoriesUpdate(user, nuxState, nuxViewModel::updateNux, pagesAhead).invoke() }
            NuxSurvey(surveyPages, nuxState.answers, snackbarHostState, remember(nuxState) { MapUpdateAction(nuxViewModel::updateNux, nuxState) }) {
                pagesAhead.value = emptyList()
            }
            return
        }
        if (user.isLoggedIn && nuxState.nuxStage == LessonStep.OfferPaywall) {
            // NuxStageContent's paywall step, once the view model's wait for the plans is over: its close moves the NUX on
            // to the recommended paths (its PaywallAction, in no file; the earlier NuxViewModel's timeout moved it there too).
            val numCourses by nuxViewModel.numCoursesState.collectAsState()
            signupPaywallPages(user, numCourses, { nuxViewModel.updateNux(nuxState.copy(nuxStage = LessonStep.RecommendedLearningPaths)) }, nuxViewModel.subscriptionManager, navigator)
            return
        }
        if (user.isLoggedIn && nuxState.nuxStage == LessonStep.RecommendedLearningPaths) {
            val recommendations = nuxViewModel.recommendations.value
            // As NuxStageContent's step logs it (ViewedRecommendationsEffect, kept out with its SlugOrPathAction, whose kind 0
            // is putRecommendations): one view event per result.
            LaunchedEffect("trackViewedLearningPaths", recommendations) {
                AnalyticsProviderHub.trackAction("viewed_nux_rec") { with(CourseRecommendationProperties) { putRecommendations(recommendations) } }
            }
            showNuxRecommendations(
                nuxRecommendations = recommendations,
                onClickLearningPath = remember(recommendations, nuxState) {
                    ClickedLearningPathHandler(recommendations, nuxViewModel::updateNux, nuxState)
                },
                // An elective's click enrolls in the course and moves on to StartLesson with it as the target.
                onClickCourse = remember(recommendations, nuxState) {
                    ClickedElectiveRecommendationHandler(nuxViewModel::onEnrollInCourse, recommendations, nuxViewModel::updateNux, nuxState)
                },
            )
            return
        }
        if (user.isLoggedIn && nuxState.nuxStage == LessonStep.BeginLearningPath) {
            // The picked path's overview, once the recommendations are in: continue enrolls
            // (onEnrollInLearningPath) and moves on to StartLesson, where onboarding hands over
            // to the app (as LevelClickAction does); back returns to the recommendations.
            val learningPath = nuxViewModel.recommendations.value.learningPaths.find { it.slug == nuxState.learningPathSlug }
            if (learningPath != null) {
                LaunchedEffect(learningPath.slug) { ViewedLearningPathEffect(learningPath).invoke() }
                NuxPageWithContinue(
                    learningPath = learningPath,
                    onBack = { nuxViewModel.updateNux(nuxState.copy(nuxStage = LessonStep.RecommendedLearningPaths)) },
                    onContinue = {
                        nuxViewModel.onEnrollInLearningPath(EnrollInLearningPathInput(learningPath.slug, learningPath.userData.currentLevelNumber, true))
                        nuxViewModel.updateNux(nuxState.copy(nuxStage = LessonStep.StartLesson))
                    },
                )
            }
            return
        }
        if (user.isLoggedIn && nuxState.nuxStage == LessonStep.StartLesson) {
            // Onboarding hands over to the app, as NuxStartLessonNavigation does: Home opens.
            LaunchedEffect(Unit) { navigator.navigate(HomeScreenDestination, null) }
            return
        }
    }
    var destination by rememberSaveable { mutableStateOf(NuxDestination.Main) }
    // As LoginViewModel logs each screen mode once it shows, the first Main included.
    LaunchedEffect(destination) {
        AnalyticsProviderHub.trackAction(
            when (destination) {
                NuxDestination.Login -> "displayed_login_email"
                NuxDestination.Main -> "displayed_signup_home"
                NuxDestination.EmailSignup -> "displayed_signup_email"
                NuxDestination.SocialSignup -> "displayed_signup_social"
            },
            null,
        )
    }
    val error = remember { mutableStateOf("") }
    val email = rememberSaveable { mutableStateOf("") }
    val password = rememberSaveable { mutableStateOf("") }
    val firstName = rememberSaveable { mutableStateOf("") }
    val lastName = rememberSaveable { mutableStateOf("") }
    val age = rememberSaveable { mutableStateOf("") }
    // The provider of the social sign-in under way; null for email.
    var socialProvider by rememberSaveable { mutableStateOf<SocialAuthProvider?>(null) }
    // The social profile's email and first name: the social signup asks only for what it lacks (onboarding/AuthContent.kt:118-147,207-228).
    var profile by rememberSaveable { mutableStateOf<Pair<String?, String?>>(null to null) }
    val context = LocalContext.current
    val activity = context as? ComponentActivity
    val loginState by remember(loginManager) {
        loginManager?.loginStateHolder ?: MutableStateFlow(LoadingState.Idle)
    }.collectAsState()

    val loginError = stringResource(R.string.login_error)
    val authError = stringResource(R.string.authentication_error)
    val required = stringResource(R.string.required_field)
    val ageError = stringResource(R.string.error_age)
    val socialError = stringResource(R.string.social_login_unknown_error, socialProvider?.name?.lowercase()?.replaceFirstChar { it.uppercase() } ?: "")
    // The same outcomes LoginViewModel reads from loginStateHolder.
    LaunchedEffect(loginState) {
        // The sign-in method as analytics names it (LoginViewModel's "email", "google", "facebook", "apple"); the email signup form sends no provider.
        val method = socialProvider?.takeIf { destination != NuxDestination.EmailSignup }?.name?.lowercase() ?: "email"
        when (val state = loginState) {
            is LoadingState.Loaded -> {
                // As LoginViewModel.completeLogin: the signup event fires in every mode except Login, so Main counts as a signup too.
                if (destination != NuxDestination.Login) AnalyticsProviderHub.forEachProvider(TrackSignup(AuthEvent.SignUpEvent(method)))
                completeLogin(userStore, state.value, destination)
                // As LoginViewModel.completeLogin goes on: the identity header follows the user, and the session manager
                // registers it (login time, device registration, badges), on the login scope, which outlives the screen.
                SigningInterceptor.userIdentity = state.value.user.identity
                SigningInterceptor.defaultHeaders["X-b-user-identity"] = state.value.user.identity
                if (sessionManager != null && userStore != null) {
                    val user = userStore.data.first().user
                    loginManager?.loginScope?.launch { sessionManager.onUserRegistered(user) }
                }
                loginManager?.resetLoginState()
            }
            is LoadingState.Failed -> when (val result = state.error) {
                is LoginResult.LoginFieldError -> error.value = result.errorMessage
                // Email gets a generic message, a social sign-in names its provider.
                is LoginResult.LoginUnknownError -> {
                    // As LoginViewModel tracks it: the build's error carries no error code, so its reason is "unknown".
                    AnalyticsProviderHub.trackAction("failed_signup_$method", TrackReasonAction("unknown"))
                    error.value = if (socialProvider == null) loginError else socialError
                }
                LoginResult.LoginNoResult -> {
                    // A missing result is reported as a connectivity failure (LoginViewModel).
                    AnalyticsProviderHub.trackAction("failed_signup_$method", TrackReasonAction("connectivity"))
                    error.value = authError
                }
                // An account exists already: its details prefill the signup form.
                is LoginResult.LoginUserResult -> {
                    result.userInfo.emailAddress?.takeIf { it.isNotBlank() }?.let { email.value = it }
                    result.userInfo.userName?.takeIf { it.isNotBlank() }?.let { firstName.value = it }
                    profile = result.userInfo.emailAddress to result.userInfo.userName
                    destination = NuxDestination.SocialSignup
                }
            }
            else -> Unit
        }
        // As LoginViewModel reads each outcome once (its collector outlives the screen): a refusal, once told, isn't told again to a screen made anew.
        if (loginState is LoadingState.Failed) loginManager?.resetLoginState()
    }

    // Back from a form returns to the welcome step; on Main it falls through.
    BackHandler(enabled = destination != NuxDestination.Main) { destination = NuxDestination.Main }

    // The social sign-in buttons, on the welcome and login steps above the email forms (onboarding/AuthContent.kt:87-96).
    // As the first commit's sign-in buttons (app/course/ui2/SignInButtonsKt.kt:43-46, SignInButtonsContent.kt:47-57): Google without
    // Play services shows the dismissible dialog instead of starting its sign-in.
    val signInDialog = remember { mutableStateOf(false) }
    val socialSignIn: @Composable () -> Unit = {
        if (signInDialog.value) showDismissibleDialog { signInDialog.value = false }
        for ((provider, label) in socialButtons) {
            OutlinedButton(
                onClick = {
                    socialProvider = provider
                    if (provider == SocialAuthProvider.GOOGLE && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
                        signInDialog.value = true
                    } else if (loginManager != null && activity != null) {
                        loginManager.loginScope.launch(kotlinx.coroutines.Dispatchers.Main) { loginManager.loginWithSso(provider, activity) }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(label))
            }
        }
    }

    // Clear of the system bars and the keyboard, and scrolling, as the first commit's form (onboarding/AuthContent.kt).
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding().imePadding().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (loginState == LoadingState.Loading) {
            CircularProgressIndicator()
            return@Column
        }
        // The forms' back chevron, as the first commit's form (AuthContent's AuthBackButton, onboarding/BackButtonContent) shows it on every mode but Main.
        if (destination != NuxDestination.Main) {
            NavButton(Modifier.align(Alignment.Start).offset(x = (-16).dp).height(56.dp), navIconType = NavIconType.BackChevron) { destination = NuxDestination.Main }
        }
        when (destination) {
            NuxDestination.Main -> {
                // As the first commit's welcome slide (org/jalmeza/android/nux/NuxActivity.java:70-79): the title names the user; without a name, its fallback.
                val name = userStore?.data?.collectAsState(null)?.value?.user?.firstName
                Text(if (name != null) stringResource(R.string.nux_slide_welcome_title, name) else stringResource(R.string.nux_slide_welcome_title_fallback), style = MaterialTheme.typography.headlineMedium)
                Text(stringResource(R.string.nux_slide_welcome_text), style = MaterialTheme.typography.bodyLarge)
                socialSignIn()
                Button(onClick = { destination = NuxDestination.EmailSignup }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.nux_signup_link))
                }
                TextButton(onClick = {
                    // As NuxLoginClickHandler tracks the login link.
                    AnalyticsProviderHub.trackAction("clicked_login", null)
                    destination = NuxDestination.Login
                }) {
                    Text(stringResource(R.string.nux_login_link))
                }
            }
            NuxDestination.Login -> {
                val logIn: () -> Unit = {
                    // As NuxEmailSignupClickHandler: the email is trimmed (a keyboard's suggestion ends in a space), the password is not.
                    if (email.value.isBlank() || password.value.isEmpty()) {
                        error.value = required
                    } else {
                        socialProvider = null
                        loginManager?.let { it.loginScope.launch { it.login(email.value.trim(), password.value) } }
                    }
                }
                socialSignIn()
                NuxTextField(email, R.string.account_email, KeyboardType.Email)
                NuxTextField(password, R.string.account_password, KeyboardType.Password, onSend = logIn)
                // As the first commit's form (onboarding/AuthContent.kt:279-308, SignupEnabledCollector): submit waits for the mode's fields.
                SubmitButton(stringResource(R.string.nux_login_link), email.value.isNotEmpty() && password.value.isNotEmpty(), logIn)
                // As the first commit's login step (org/jalmeza/android/login/EmailLoginFragment.kt:48-50,168): the password reset page.
                TextButton(onClick = { navigator.navigate(WebScreenDestination("account/password/reset/"), null) }) {
                    Text(stringResource(R.string.forgot_password_link))
                }
            }
            NuxDestination.EmailSignup, NuxDestination.SocialSignup -> {
                val social = destination == NuxDestination.SocialSignup
                val signUp: () -> Unit = {
                    // As NuxSignupSubmitHandler: the attempt is tracked before the fields are checked.
                    AnalyticsProviderHub.trackAction(if (destination == NuxDestination.SocialSignup) "attempted_signup_social" else "attempted_signup_email", null)
                    val form = SignupData(
                        firstName.value.trim(), lastName.value.trim(), email.value.trim(),
                        age.value.toIntOrNull(), password.value,
                    )
                    // A social signup takes no password (SignupEnabledCollector's fields for it).
                    if (form.firstName.isNullOrEmpty() || form.lastName.isNullOrEmpty() || form.email.isNullOrEmpty() || form.age == null ||
                        (destination != NuxDestination.SocialSignup && form.password.isNullOrEmpty())
                    ) {
                        error.value = required
                    } else if (form.age < 13) {
                        // As NuxSignupSubmitHandler: sign-up is refused below the age of 13.
                        error.value = ageError
                    } else {
                        // After a social sign-in that found no account, the signup goes to that provider.
                        val provider = if (destination == NuxDestination.SocialSignup) socialProvider else null
                        loginManager?.let { it.loginScope.launch { it.signUp(provider, form) } }
                    }
                }
                // In the first commit's order (onboarding/AuthContent.kt:145-262): email, password, names, then the age, whose key sends.
                if (!social || profile.first.isNullOrBlank()) NuxTextField(email, R.string.account_email, KeyboardType.Email)
                // As the first commit's form (onboarding/AuthContent.kt), the password shows for the email signup alone.
                if (!social) NuxTextField(password, R.string.account_password, KeyboardType.Password, contentType = ContentType.NewPassword)
                // The names share a row, half each, 8 apart, as the first commit's name fields (onboarding/VisibilityContent.kt:35-46,62-65).
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (!social || profile.second.isNullOrBlank()) NuxTextField(firstName, R.string.nux_first_name, KeyboardType.Text, contentType = ContentType.PersonFirstName, modifier = Modifier.weight(1f))
                    NuxTextField(lastName, R.string.nux_last_name, KeyboardType.Text, contentType = ContentType.PersonLastName, modifier = Modifier.weight(1f))
                }
                // The age keeps its first three digits (onboarding's DigitsExtractor).
                NuxTextField(age, R.string.nux_age, KeyboardType.Number, remember { DigitsExtractor() }, signUp)
                SubmitButton(stringResource(R.string.nux_signup_link), listOfNotNull(firstName, lastName, email, age, password.takeUnless { social }).none { it.value.isEmpty() }, signUp)
                // The signup's terms notice, its titles linking to their pages, as the first commit's (onboarding/AuthContent.kt:326-336,
                // onboarding/VisibleContentLambda.kt:17, org/jalmeza/android/login/DisclaimerTextView.java:20-29).
                val terms = stringResource(R.string.login_terms)
                val privacy = stringResource(R.string.login_privacy)
                // As TermsText (app/course/ui2/ChatTermsTextKt.kt) draws it: the links underlined (LinkContent.Link's default style),
                // the notice centred in the surface text colour at 60% alpha.
                val linkStyle = SpanStyle(textDecoration = TextDecoration.Underline)
                Text(buildAnnotatedString {
                    appendLinked(
                        stringResource(R.string.login_disclaimer, terms, privacy),
                        LinkedText.Link(terms, linkStyle) { navigator.navigate(WebScreenDestination("terms-of-use"), null) },
                        LinkedText.Link(privacy, linkStyle) { navigator.navigate(WebScreenDestination("privacy_policy"), null) },
                    )
                }, style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), textAlign = TextAlign.Center))
                // The footer's login link, on the email signup as on the welcome step (onboarding/AuthContent.kt:340-353; nux/NuxLoginClickHandler.kt:17-20).
                if (!social) TextButton(onClick = {
                    AnalyticsProviderHub.trackAction("clicked_login", null)
                    destination = NuxDestination.Login
                }) {
                    Text(stringResource(R.string.nux_login_link))
                }
            }
        }
    }

    // As LoginPage: the message stays until the snackbar is dismissed or times out.
    val message = error.value
    if (message.isNotEmpty()) {
        LaunchedEffect(message) {
            snackbarHostState.showSnackbar(message, duration = SnackbarDuration.Long)
            error.value = ""
        }
    }
}

/** The form's submit, as the first commit's LoginSubmitButton (onboarding/LoginPageKt.kt:157-182): in the primary button style; while disabled, a tap still reaches [onClick]. */
@Composable
private fun SubmitButton(text: String, enabled: Boolean, onClick: () -> Unit) {
    Box(Modifier.fillMaxWidth()) {
        RaisedButton(ButtonStyle.Primary, onClick, Modifier.fillMaxWidth(), enabled) { Text(text) }
        if (!enabled) Box(Modifier.matchParentSize().padding(top = 4.dp).clickable(onClick = onClick))
    }
}

/** The survey's question pages, in the order they are asked. */
private val surveyPages = listOf(NuxPage.Persona, NuxPage.Categories)

/** LoginPage's MainSection buttons, in the order the first commit's sign-in buttons draw them (app/course/ui2/SignInButtonsContent.kt:39-65): Apple, Google, Facebook. */
private val socialButtons = listOf(
    SocialAuthProvider.APPLE to R.string.nux_apple_login,
    SocialAuthProvider.GOOGLE to R.string.auth_buttonGoogle,
    SocialAuthProvider.FACEBOOK to R.string.nux_facebook_login,
)

@Composable
private fun NuxTextField(value: MutableState<String>, label: Int, keyboardType: KeyboardType, filter: (String) -> Any = { it }, onSend: (() -> Unit)? = null, contentType: ContentType? = null, modifier: Modifier = Modifier.fillMaxWidth()) {
    // As the first commit's form (onboarding/AuthContent.kt, VisibilityContent.kt): names start with capitals,
    // Next moves to the next field and the last field's Send submits.
    OutlinedTextField(
        value = value.value,
        onValueChange = { value.value = filter(it).toString() },
        label = { Text(stringResource(label)) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            capitalization = if (keyboardType == KeyboardType.Text) KeyboardCapitalization.Words else KeyboardCapitalization.None,
            keyboardType = keyboardType,
            imeAction = if (onSend != null) ImeAction.Send else ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(onSend = onSend?.let { send -> { send() } }),
        visualTransformation = if (keyboardType == KeyboardType.Password) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
        // The signup's password is a new one for autofill, as AuthContent marks it in every mode but Login; the names are a person's first and last name (VisibilityContent.kt:53,69).
        modifier = if (contentType != null) modifier.semantics { this.contentType = contentType } else modifier,
    )
}

/**
 * LoginViewModel.completeLogin's store part: signups (and users the server marks nux) go through
 * onboarding unless already in it; the others are marked complete.
 */
private suspend fun completeLogin(userStore: DataStore<UserStore>?, result: NuxUser, mode: NuxDestination) {
    val enableNuxFlow = mode == NuxDestination.EmailSignup || mode == NuxDestination.SocialSignup || result.isNux
    userStore?.updateData { store ->
        val nux = when {
            enableNuxFlow && !store.nux.isInNuxFlow -> UserStore.NuxState.defaultForUserCategory()
            !enableNuxFlow && store.nux.nuxStage != LessonStep.Complete -> UserStore.NuxState.defaultForComplete()
            else -> store.nux
        }
        store.copy(user = result.user.toModel(store.user.timezoneId), nux = nux)
    }
}
