/*
 * Renders one of two screens from a single Function2, with the kind field choosing the branch: the
 * auth form for paywall content, or the full NUX stage driven by a NuxViewModel and an
 * AuthViewModel. Both branches share the four Object fields but store different types in them.
 * Each constructor therefore fixes both the kind and the types that invoke will cast the fields
 * to. The NUX branch turns view-model flows into State values and builds remembered method
 * references bound to the two view models. It passes all of these to NuxScreens.showNuxStage, then
 * sets up a remembered error effect and triggers the haptics local.
 */
package app.paywall2;

import androidx.compose.ui.Modifier;
import app.haptics.Haptics;
import app.host.NavigationHost;
import app.install.ChangedFlags;
import app.install.InteractionStateKt;
import app.install.StringResources;
import app.navigation.Navigator;
import app.nux.AppleSignInRef;
import nux.AuthViewModel;
import app.nux.EnrollInCourseRef;
import app.nux.EnrollInLearningPathRef;
import app.nux.ErrorEffect;
import app.nux.ExistingUserClickedRef;
import app.nux.FacebookSignInRef;
import app.nux.GoogleSignInRef;
import app.nux.LoginRef;
import app.nux.MailgunValidationRef;
import app.nux.NavigatorCallback;
import nux.NuxScreens;
import app.nux.NuxSlideViewedRef;
import nux.NuxViewModel;
import app.nux.PushOptInTimeoutRef;
import app.nux.SignupRef;
import app.nux.UpdateNuxRef;
import app.nux.NuxEventSink;
import app.nux.NuxRecommendations;
import app.paywall.PaywallModel;
import app.startup.User;
import app.store.UserStore;
import app.subscription2.SubscriptionManager;
import app.ui.extensions.CompositionLocals;
import androidx.compose.runtime.Composer;
import e0.State;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kb.KFunction;
import kotlin.Unit;

/**
 * Invoked with a Composer and an Integer of changed flags, and returns Unit on every path.
 */
public final class AuthScreenContent implements Function2 {
    // 0 renders the auth form, 1 renders the full NUX stage
    public final int kind;

    /**
     * For kind 0 this is a PaywallModel.Content, and for kind 1 it is the NuxViewModel whose flows
     * and callbacks feed the NUX stage. invoke casts it without checking, so a field that does not
     * match its kind throws ClassCastException.
     */
    public final Object state;

    /**
     * Holds the selected PaywallModel.Option for kind 0 and the Navigator for kind 1.
     */
    public final Object navigator;

    /**
     * Holds a Modifier for kind 0 and the NavigationHost for kind 1; in the NUX branch the host is
     * also one of the error-effect keys.
     */
    public final Object modifier;

    /**
     * Holds the option-selection callback for kind 0 and the AuthViewModel for kind 1, whose
     * methods and event sink are passed to the NUX stage.
     */
    public final Object callbacks;

    /**
     * Builds the auth-form variant. The changed argument is not stored, and invoke passes
     * updateChangedFlags(1) to the form instead.
     */
    public AuthScreenContent(PaywallModel.Content content, PaywallModel.Option option, Modifier modifier, Function1 onSelect, int changed) {
        this.kind = 0;
        this.state = content;
        this.navigator = option;
        this.modifier = modifier;
        this.callbacks = onSelect;
    }

    /**
     * Casts the first argument to the composer and reads the second as changed flags. Kind 0
     * ignores the flags, while the default branch uses them to decide whether to compose or skip.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                PaywallModel.Content content = (PaywallModel.Content) this.state;
                PaywallModel.Option option = (PaywallModel.Option) this.navigator;
                Modifier contentModifier = (Modifier) this.modifier;
                Function1 onSelect = (Function1) this.callbacks;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Delegates to AuthForm.content with the four stored values. The incoming flags
                // are discarded and a fixed value with the low bit set is passed instead.
                AuthForm.content(content, option, contentModifier, onSelect, composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Every non-zero kind lands here; the second constructor is the one that sets kind to
            // 1.
            default:
                final NuxViewModel nuxViewModel = (NuxViewModel) this.state;
                final Navigator navigator = (Navigator) this.navigator;
                final NavigationHost navigationHost = (NavigationHost) this.modifier;
                final AuthViewModel authViewModel = (AuthViewModel) this.callbacks;
                final Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Composes only when the composer check passes. Its second argument is true unless
                // the two low flag bits equal 2: flags 2 give false, while flags 0 or 3 give true.
                if (composer2.A(intValue & 1, (intValue & 3) != 2)) {
                    // Each view-model flow is wrapped in a State through the app's collect
                    // helpers, and its current value is read further down.
                    State nuxStateValue = InteractionStateKt.collectAsState(nuxViewModel.nuxState, composer2);
                    State userStateValue = InteractionStateKt.collectAsState(nuxViewModel.userState, composer2);
                    // Recommendations are read straight from the view model's value rather than
                    // collected into a State like the other inputs.
                    NuxRecommendations nuxRecommendations = (NuxRecommendations) nuxViewModel.recommendations.getValue();
                    State loadingMessageValue = InteractionStateKt.collectStateWithDefaults(nuxViewModel.loadingMessage, null, null, composer2, 48, 2);
                    State numCoursesValue = InteractionStateKt.collectAsState(nuxViewModel.numCoursesState, composer2);
                    State pushFromNativeValue = InteractionStateKt.collectAsState(nuxViewModel.pushFromNativeState, composer2);
                    State appTitleValue = InteractionStateKt.collectAsState(nuxViewModel.appTitle, composer2);
                    final User user2 = (User) userStateValue.getValue();
                    UserStore.NuxState nuxState = (UserStore.NuxState) nuxStateValue.getValue();
                    String str = (String) loadingMessageValue.getValue();
                    int intValue2 = ((Number) numCoursesValue.getValue()).intValue();
                    SubscriptionManager subscriptionManager = nuxViewModel.subscriptionManager;
                    NuxEventSink nuxEventSink = authViewModel.eventSink;
                    String str2 = (String) appTitleValue.getValue();
                    boolean booleanValue = ((Boolean) pushFromNativeValue.getValue()).booleanValue();
                    // The same remember pattern repeats for every callback below. The slot's
                    // stored reference is reused unless the key changed or the slot still holds
                    // Composer.Companion.Empty; otherwise a new one is built and stored with
                    // updateRememberedValue. Slots are read by position, so the blocks must keep
                    // this order and each must read exactly one slot on every pass.
                    boolean viewModelChanged = composer2.changedInstance(nuxViewModel);
                    Object objectNext = composer2.rememberedValue();
                    Object emptyComposerSlot = Composer.Companion.Empty;
                    if (viewModelChanged || objectNext == emptyComposerSlot) {
                        // The first argument matches the parameter count in the signature string:
                        // 0 for isPushOptInTimeout()Z, 1 for the one-parameter methods and 2 for
                        // validateWithMailgun.
                        PushOptInTimeoutRef pushOptInTimeoutRef = new PushOptInTimeoutRef(0, nuxViewModel, NuxViewModel.class, "isPushOptInTimeout", "isPushOptInTimeout()Z",
                                0);
                        composer2.updateRememberedValue(pushOptInTimeoutRef);
                        objectNext = pushOptInTimeoutRef;
                    }
                    // The remembered value is cast to KFunction and then to the Kotlin function
                    // type of matching arity, so a slot holding any other object fails here.
                    Function0 isPushOptInTimeout = (Function0) ((KFunction) objectNext);
                    boolean viewModelChanged2 = composer2.changedInstance(nuxViewModel);
                    Object objectNext2 = composer2.rememberedValue();
                    if (viewModelChanged2 || objectNext2 == emptyComposerSlot) {
                        UpdateNuxRef updateNuxRef = new UpdateNuxRef(1, nuxViewModel, NuxViewModel.class, "updateNux",
                                "updateNux(Lorg/jalmeza/android/data/stores/UserStore$NuxState;)V", 0);
                        composer2.updateRememberedValue(updateNuxRef);
                        objectNext2 = updateNuxRef;
                    }
                    Function1 updateNux = (Function1) ((KFunction) objectNext2);
                    boolean viewModelChanged3 = composer2.changedInstance(nuxViewModel);
                    Object objectNext3 = composer2.rememberedValue();
                    if (viewModelChanged3 || objectNext3 == emptyComposerSlot) {
                        NuxSlideViewedRef nuxSlideViewedRef = new NuxSlideViewedRef(1, nuxViewModel, NuxViewModel.class, "onNuxSlideViewed",
                                "onNuxSlideViewed(Lorg/jalmeza/android/ui/nux/state/NuxSlide;)V", 0);
                        composer2.updateRememberedValue(nuxSlideViewedRef);
                        objectNext3 = nuxSlideViewedRef;
                    }
                    Function1 onNuxSlideViewed = (Function1) ((KFunction) objectNext3);
                    // The view-model keys use changedInstance, but the navigator key uses changed.
                    // A new Navigator that is equal to the old one therefore keeps the cached
                    // NavigatorCallback.
                    boolean navigatorChanged = composer2.changed(navigator);
                    Object objectNext4 = composer2.rememberedValue();
                    if (navigatorChanged || objectNext4 == emptyComposerSlot) {
                        objectNext4 = new NavigatorCallback(navigator);
                        composer2.updateRememberedValue(objectNext4);
                    }
                    Function0 navigatorCallback = (Function0) objectNext4;
                    boolean viewModelChanged4 = composer2.changedInstance(nuxViewModel);
                    Object objectNext5 = composer2.rememberedValue();
                    if (viewModelChanged4 || objectNext5 == emptyComposerSlot) {
                        EnrollInLearningPathRef enrollInLearningPathRef = new EnrollInLearningPathRef(1, nuxViewModel, NuxViewModel.class, "onEnrollInLearningPath",
                                "onEnrollInLearningPath(Lorg/jalmeza/android/network/type/EnrollInLearningPathInput;)V", 0);
                        composer2.updateRememberedValue(enrollInLearningPathRef);
                        objectNext5 = enrollInLearningPathRef;
                    }
                    Function1 onEnrollInLearningPath = (Function1) ((KFunction) objectNext5);
                    boolean viewModelChanged5 = composer2.changedInstance(nuxViewModel);
                    Object objectNext6 = composer2.rememberedValue();
                    if (viewModelChanged5 || objectNext6 == emptyComposerSlot) {
                        EnrollInCourseRef enrollInCourseRef = new EnrollInCourseRef(1, nuxViewModel, NuxViewModel.class, "onEnrollInCourse",
                                "onEnrollInCourse(Ljava/lang/String;)V", 0);
                        composer2.updateRememberedValue(enrollInCourseRef);
                        objectNext6 = enrollInCourseRef;
                    }
                    Function1 onEnrollInCourse = (Function1) ((KFunction) objectNext6);
                    // The remaining references bind to the AuthViewModel and are keyed on it
                    // alone, so replacing only the NuxViewModel leaves them cached.
                    boolean authChanged = composer2.changedInstance(authViewModel);
                    Object objectNext7 = composer2.rememberedValue();
                    if (authChanged || objectNext7 == emptyComposerSlot) {
                        // validateWithMailgun takes a String and a Continuation, so it is exposed
                        // as a two-argument function.
                        objectNext7 = new MailgunValidationRef(2, authViewModel, AuthViewModel.class, "validateWithMailgun",
                                "validateWithMailgun(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                0);
                        composer2.updateRememberedValue(objectNext7);
                    }
                    Function2 validateWithMailgun = (Function2) ((KFunction) objectNext7);
                    boolean authChanged2 = composer2.changedInstance(authViewModel);
                    Object objectNext8 = composer2.rememberedValue();
                    if (authChanged2 || objectNext8 == emptyComposerSlot) {
                        LoginRef loginRef = new LoginRef(0, authViewModel, AuthViewModel.class, "login", "login()V", 0);
                        composer2.updateRememberedValue(loginRef);
                        objectNext8 = loginRef;
                    }
                    Function0 login = (Function0) ((KFunction) objectNext8);
                    boolean authChanged3 = composer2.changedInstance(authViewModel);
                    Object objectNext9 = composer2.rememberedValue();
                    if (authChanged3 || objectNext9 == emptyComposerSlot) {
                        SignupRef signupRef = new SignupRef(0, authViewModel, AuthViewModel.class, "signup", "signup()V", 0);
                        composer2.updateRememberedValue(signupRef);
                        objectNext9 = signupRef;
                    }
                    Function0 signup = (Function0) ((KFunction) objectNext9);
                    boolean authChanged4 = composer2.changedInstance(authViewModel);
                    Object objectNext10 = composer2.rememberedValue();
                    if (authChanged4 || objectNext10 == emptyComposerSlot) {
                        FacebookSignInRef facebookSignInRef = new FacebookSignInRef(1, authViewModel, AuthViewModel.class, "signInWithFacebook",
                                "signInWithFacebook(Landroidx/activity/ComponentActivity;)V", 0);
                        composer2.updateRememberedValue(facebookSignInRef);
                        objectNext10 = facebookSignInRef;
                    }
                    Function1 signInWithFacebook = (Function1) ((KFunction) objectNext10);
                    boolean authChanged5 = composer2.changedInstance(authViewModel);
                    Object objectNext11 = composer2.rememberedValue();
                    if (authChanged5 || objectNext11 == emptyComposerSlot) {
                        AppleSignInRef appleSignInRef = new AppleSignInRef(1, authViewModel, AuthViewModel.class, "signInWithApple",
                                "signInWithApple(Landroidx/activity/ComponentActivity;)V", 0);
                        composer2.updateRememberedValue(appleSignInRef);
                        objectNext11 = appleSignInRef;
                    }
                    Function1 signInWithApple = (Function1) ((KFunction) objectNext11);
                    boolean authChanged6 = composer2.changedInstance(authViewModel);
                    Object objectNext12 = composer2.rememberedValue();
                    if (authChanged6 || objectNext12 == emptyComposerSlot) {
                        GoogleSignInRef googleSignInRef = new GoogleSignInRef(1, authViewModel, AuthViewModel.class, "signInWithGoogle",
                                "signInWithGoogle(Landroidx/activity/ComponentActivity;)V", 0);
                        composer2.updateRememberedValue(googleSignInRef);
                        objectNext12 = googleSignInRef;
                    }
                    Function1 signInWithGoogle = (Function1) ((KFunction) objectNext12);
                    boolean authChanged7 = composer2.changedInstance(authViewModel);
                    Object objectNext13 = composer2.rememberedValue();
                    if (authChanged7 || objectNext13 == emptyComposerSlot) {
                        ExistingUserClickedRef existingUserClickedRef = new ExistingUserClickedRef(0, authViewModel, AuthViewModel.class, "onExistingUserClicked",
                                "onExistingUserClicked()V", 0);
                        composer2.updateRememberedValue(existingUserClickedRef);
                        objectNext13 = existingUserClickedRef;
                    }
                    // Several Function0 and Function1 callbacks sit side by side here, so swapping
                    // two of the same type would still compile while wiring the wrong action. The
                    // existing-user reference has no local of its own and is cast inline as the
                    // last callback, followed by the composer and flags 0.
                    NuxScreens.showNuxStage(navigator, navigationHost, user2, nuxState, nuxRecommendations, str, intValue2, subscriptionManager, nuxEventSink, str2, booleanValue, isPushOptInTimeout, updateNux, onNuxSlideViewed, navigatorCallback, onEnrollInLearningPath, onEnrollInCourse, validateWithMailgun, login, signup, signInWithFacebook, signInWithApple, signInWithGoogle, (Function0) ((KFunction) objectNext13), composer2, 0);
                    // The terms string is resolved here because it serves as one of the
                    // error-effect keys below.
                    final String strStringResource = StringResources.stringResource(R.string.signup_terms, composer2);
                    // The current error comes from errorState. Any change of Throwable instance,
                    // including a change to or from null, rebuilds the effect.
                    final Throwable th2 = (Throwable) nuxViewModel.errorState.getValue();
                    String screenName = (String) composer2.consume(CompositionLocals.LocalScreenName);
                    // The four checks are joined with the non-short-circuit |, so every changed
                    // call runs and reads its slot on each pass. With ||, a true first check would
                    // skip the rest and shift the slots that follow.
                    boolean effectChanged = composer2.changedInstance(th2) | composer2.changed(navigationHost) | composer2.changed(strStringResource) | composer2.changed(screenName);
                    Object objectNext14 = composer2.rememberedValue();
                    if (effectChanged || objectNext14 == emptyComposerSlot) {
                        // A fresh ErrorEffect capturing the error, host, terms string and screen
                        // name is built only when one of those four keys changed.
                        objectNext14 = new ErrorEffect(th2, navigationHost, strStringResource, screenName, null);
                        composer2.updateRememberedValue(objectNext14);
                    }
                    // Receives the remembered effect together with the same Throwable used as its
                    // key. After this, the LocalHaptics value is performed on every pass that
                    // reaches this branch.
                    e0.L_2.e(composer2, (Function2) objectNext14, th2);
                    ((Haptics) composer2.consume(CompositionLocals.LocalHaptics)).perform();
                } else {
                    // When the check fails, none of the above runs: no flows are collected and no
                    // slots are read, and skipToGroupEnd keeps the previously composed content.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the NUX-stage variant, storing the view models, navigator and host in the shared
     * fields in the order invoke reads them back.
     */
    public AuthScreenContent(final NuxViewModel nuxViewModel, final Navigator navigator,
                             final NavigationHost navigationHost, final AuthViewModel authViewModel) {
        this.kind = 1;
        this.state = nuxViewModel;
        this.navigator = navigator;
        this.modifier = navigationHost;
        this.callbacks = authViewModel;
    }
}
