/*
 * Runs the login and signup flow. For a visitor with no site cookie who is not a returning user,
 * it shows a swipeable tour whose last page is the signup form; otherwise, or after a logout, it
 * shows the login fragment directly. Google and Facebook sign-in each yield a token that
 * tokenLogin passes through a loader bundle to LoginLoader, which calls the token-login API on a
 * background thread. onLoadFinished then opens social signup, completes the login, or returns to
 * the login home. onLogin stores the user and resends the intent this activity was started with to
 * the screen that asked for login, or to the main screen.
 */
package org.jalmeza.android.login;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AndroidRuntimeException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;

import org.jalmeza.android.BrFragment;
import org.jalmeza.android.BrTrackedActivity;
import org.jalmeza.android.R;
import org.jalmeza.android.User;
import org.jalmeza.android.analytics.AnalyticsProperty;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.api.ApiDatum;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.gcm.RegistrationService;
import org.jalmeza.android.login.UserSelfRequest.Data;
import org.jalmeza.android.main.MainActivity;
import org.jalmeza.android.url.DeferredDeeplinkHandler;
import org.jalmeza.android.utils.BrAsyncTaskLoader;
import org.jalmeza.android.utils.BrLoadingDialog;
import org.jalmeza.android.utils.BrUi;
import org.jalmeza.android.utils.BrUtils;
import org.jalmeza.android.utils.ProgressDots;
import org.jalmeza.android.web.WebActivity;

public final class LoginActivity extends BrTrackedActivity
        implements LoginListener, GoogleApiClient.OnConnectionFailedListener,
        FacebookCallback<LoginResult>, LoaderManager.LoaderCallbacks<BrApiResponse<Data>> {

    /**
     * Intent action and extra keys. The post-login class is written by getIntent and read back in
     * onLogin; the token key carries the social token from tokenLogin into onCreateLoader.
     */
    private static final String ACTION_LOGOUT = "org.jalmeza.android.Logout";
    private static final String BUNDLE_POST_LOGIN_CLASS = "org.jalmeza.android.PostLoginClass";
    private static final String BUNDLE_TOKEN = "org.jalmeza.android.SocialToken";

    /**
     * Parameter name under which the social token is sent to the token-login request.
     */
    private static final String POST_SIGNUP_TOKEN = "access_token";

    // Loader ids
    private static final int LOADER_USER_SELF = 0;
    /**
     * Loader ids double as provider selectors: onCreateLoader, LoginLoader.loadInBackground and
     * onLoadFinished all switch on them, so the three must stay in step.
     */
    private static final int LOADER_GOOGLE_LOGIN = 1;
    private static final int LOADER_FACEBOOK_LOGIN = 2;

    // Activity request codes
    private static final int REQUEST_GOOGLE_LOGIN = 21;
    /**
     * Codes for activity results this class handles itself; any other code falls to the default
     * branch of onActivityResult and is handed to the Facebook callback manager.
     */
    private static final int REQUEST_GOOGLE_WEB_LOGIN = 22;

    /**
     * Read permissions requested in facebookLogin.
     */
    @SuppressWarnings("deprecation")
    private static final String[] FACEBOOK_PERMISSIONS = new String[] {
            "public_profile",
            "email",
            "user_birthday",
            "user_location",
            "user_education_history",
    };

    private static final String ANALYTICS_FAILED_SIGNUP_GOOGLE = "failed_signup_google";
    private static final String ANALYTICS_FAILED_SIGNUP_FACEBOOK = "failed_signup_facebook";

    private static final String ANALYTICS_VIEWED_SLIDE = "viewed_prenux_slide";
    private static final String ANALYTICS_STEP_POSITION = "step_position";
    private static final String ANALYTICS_STEP_FIRST = "is_first_step";
    private static final String ANALYTICS_STEP_LAST = "is_last_step";
    private static final String ANALYTICS_STEP_NAME = "step_name";

    private static final String ANALYTICS_DISPLAYED_SIGNUP_HOME = "displayed_signup_home";
    private static final String ANALYTICS_DISPLAYED_SIGNUP_EMAIL = "displayed_signup_email";
    private static final String ANALYTICS_DISPLAYED_LOGIN_EMAIL = "displayed_login_email";
    private static final String ANALYTICS_DISPLAYED_SIGNUP_SOCIAL = "displayed_signup_social";

    /**
     * Package-visible so other login screens can tag failure events with the same property name
     * through trackSignupAction.
     */
    static final String ANALYTICS_REASON = "reason";

    public static void start(@NonNull Context source, @NonNull Intent intent) {
        source.startActivity(getIntent(source, intent));
    }

    /**
     * Copies action, data and extras so the request survives the detour through login. It also
     * stores the class named by the source intent's component, so onLogin can return there. With
     * no component the extra is null, and onLogin then opens MainActivity.
     */
    public static Intent getIntent(Context context, Intent intent) {
        final String action = intent.getAction();
        final Uri data = intent.getData();
        final Bundle bundle = intent.getExtras();
        final Intent out = new Intent(context, LoginActivity.class);
        if (action != null && !action.isEmpty()) {
            out.setAction(action);
        }
        if (data != null) {
            out.setData(data);
        }
        if (bundle != null) {
            out.putExtras(bundle);
        }
        final ComponentName callingActivity = intent.getComponent();
        final String postLoginClassName = callingActivity != null ? callingActivity.getClassName() : null;
        out.putExtra(BUNDLE_POST_LOGIN_CLASS, postLoginClassName);
        return out;
    }

    /**
     * The logout action makes onCreate clear cookies and the stored user before showing the login
     * home.
     */
    public static Intent getLogoutIntent(Context context) {
        return new Intent(context, LoginActivity.class).setAction(ACTION_LOGOUT);
    }

    private GoogleApiClient googleApiClient;
    private CallbackManager facebookClient;
    private BrLoadingDialog loadingDialog;
    /**
     * Read lazily through the supplier passed to DeferredDeeplinkHandler, so the handler sees
     * whether the signup page has already been shown.
     */
    private boolean displayedSignup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state stops the fragment manager from restoring old
        // fragments; the screen is rebuilt from the intent every time.
        super.onCreate(null);
        setContentView(R.layout.login_activity);
        setStatusBarColor();
        loadingDialog = new BrLoadingDialog(this);
        final Intent intent = getIntent();
        final CookieManager cookieManager;
        // CookieManager.getInstance throws AndroidRuntimeException when the system WebView cannot
        // be loaded. The activity then shows a toast, closes and returns before any other setup.
        try {
            cookieManager = CookieManager.getInstance();
        } catch (AndroidRuntimeException e) {
            Toast.makeText(this, R.string.webview_update, Toast.LENGTH_LONG).show();
            finish();
            BrAnalytics.trackException(e);
            return;
        }
        if (ACTION_LOGOUT.equals(intent.getAction())) {
            // Cookie removal is asynchronous, so flush runs in its callback to write the cleared
            // store to disk.
            CookieManager.getInstance().removeAllCookies(
                    success -> CookieManager.getInstance().flush());
            User.getInstance(this).logout(this);
            showLoginHome();
        } else if (cookieManager.getCookie(BrUtils.domain()) == null && !User.isReturning(this)) {
            final DeferredDeeplinkHandler deferredHandler =
                    new DeferredDeeplinkHandler(() -> displayedSignup);
            deferredHandler.processFacebook(this);
            deferredHandler.processBranch(this, intent.getData());
            final ViewPager tourPager = (ViewPager) findViewById(R.id.vpLogin);
            // Pager positions map to Slide ordinals. The SIGNUP page hosts the real login
            // fragment, and every other page inflates its tour layout.
            tourPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    final Slide s = Slide.get(position);
                    switch (s) {
                        case SIGNUP:
                            return LoginFragment.Companion.newInstance();
                        default:
                            return PrenuxFragment.newInstance(s.layout);
                    }
                }

                @Override
                public int getCount() {
                    return Slide.values().length;
                }
            });
            final ProgressDots progress = (ProgressDots) findViewById(R.id.pbPreSignup);
            progress.setVisibility(View.VISIBLE);
            // lastPosition gives the swipe direction, so the dots move one step per page change in
            // that direction. A jump from page 0 to 2 still calls next() only once.
            tourPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                private int lastPosition = 0;

                @Override
                public void onPageSelected(int position) {
                    if (position > lastPosition) {
                        progress.next();
                    } else if (position < lastPosition) {
                        progress.previous();
                    }
                    lastPosition = position;
                    final Slide s = Slide.get(position);
                    if (s == Slide.SIGNUP) {
                        progress.setVisibility(View.GONE);
                        // On reaching the signup page, a pending deferred deeplink takes priority
                        // and this activity closes. Otherwise the flag read by the handler's
                        // supplier is set and the signup view is tracked.
                        if (deferredHandler.launchDeeplink(LoginActivity.this)) {
                            finish();
                        } else {
                            displayedSignup = true;
                            BrAnalytics.trackAction(LoginActivity.this, ANALYTICS_DISPLAYED_SIGNUP_HOME);
                        }
                    } else {
                        progress.setVisibility(View.VISIBLE);
                        // Analytics steps are 1-based, and the last tour step is the page just
                        // before SIGNUP. With four slides, position 2 (COMMUNITY) reports step 3
                        // with isLast true.
                        trackSlide(LoginActivity.this, position + 1, s.analytics,
                                s == Slide.INTRO, position == Slide.values().length - 2);
                    }
                }
            });
            // The pager's first page never triggers onPageSelected, so the intro slide is tracked
            // here by hand.
            trackSlide(this, 1, Slide.INTRO.analytics, true, false);
            RegistrationService.start(this);
        } else {
            showLoginHome();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only replaces the stored intent and does not rebuild the screen. A later onLogin
        // forwards this newer intent.
        setIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A Google result logs in only when both the result and its account are present. The inner
        // break skips the error toast, and every other outcome falls through to the toast and
        // failure event.
        switch (requestCode) {
            case REQUEST_GOOGLE_LOGIN:
                final GoogleSignInResult googleResult =
                        Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (googleResult != null && googleResult.isSuccess()) {
                    final GoogleSignInAccount account =
                            googleResult.getSignInAccount();
                    if (account != null) {
                        tokenLogin(LOADER_GOOGLE_LOGIN, account.getIdToken());
                        break;
                    }
                }
                Toast.makeText(this, R.string.login_error_google, Toast.LENGTH_LONG).show();
                BrAnalytics.trackAction(this, ANALYTICS_FAILED_SIGNUP_GOOGLE);
                break;
            case REQUEST_GOOGLE_WEB_LOGIN:
                // The web sign-in flow returns no token to this activity, so the current user is
                // fetched from the API instead. The null bundle makes onCreateLoader build the
                // plain user-self loader.
                getSupportLoaderManager().restartLoader(LOADER_USER_SELF, null, this);
                break;
            default:
                // The Facebook SDK delivers its login result through this activity's result. The
                // callback manager exists only after facebookLogin has run, so the null check
                // covers results that arrive earlier.
                super.onActivityResult(requestCode, resultCode, data);
                if (facebookClient != null) {
                    facebookClient.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    public void onStop() {
        // Dismissing the dialog here keeps it from outliving the activity's window while a login
        // request is still pending.
        super.onStop();
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        final FragmentManager manager = getSupportFragmentManager();
        try {
            // Pops login sub-screens first and leaves the activity only when the back stack is
            // empty. Popping after the state is saved throws IllegalStateException, which is
            // dropped, so that back press does nothing.
            if (!manager.popBackStackImmediate()) {
                super.onBackPressed();
            }
        } catch (IllegalStateException e) {
            // Discard
        }
    }

    /**
     * Sub-screens go on the back stack so back returns to the previous one. A commit after the
     * state is saved throws, and that screen change is then silently dropped.
     */
    private void showFragment(@NonNull Fragment fragment) {
        BrUi.hideKeyboard(this);
        try {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.flMainContainer, fragment)
                    .addToBackStack(null)
                    .commit();
        } catch (IllegalStateException e) {
            // Discard
        }
    }

    /**
     * Empties the back stack first, then puts the login fragment in the container without adding a
     * back-stack entry, so back from it leaves the activity.
     */
    private void showLoginHome() {
        BrUi.hideKeyboard(this);
        final FragmentManager manager = getSupportFragmentManager();
        try {
            while (manager.getBackStackEntryCount() > 0) {
                manager.popBackStackImmediate();
            }
            manager.beginTransaction()
                    .replace(R.id.flMainContainer, LoginFragment.Companion.newInstance(), "LoginFragment")
                    .commit();
        } catch (IllegalStateException e) {
            // Discard
        }
    }

    /**
     * From Android M on, the status bar gets the light page background with dark icons. Earlier
     * versions cannot darken the icons, so the bar is black. Any exception is discarded and the
     * default bar stays.
     */
    @SuppressWarnings("deprecation")
    private void setStatusBarColor() {
        try {
            // set status bar color
            final int lightBg;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                lightBg = R.color.activity_bg;
            } else {
                lightBg = R.color.black;
            }
            getWindow().setStatusBarColor(ContextCompat.getColor(this, lightBg));
            // and toggle light text
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        } catch (Exception e) {
            // Discard
        }
    }

    /**
     * Both helpers post the fragment change to the main thread's queue. Fragment transactions may
     * not be committed inside onLoadFinished, where they are called from, so the change runs after
     * that callback returns.
     */
    private void handleShowLoginHome() {
        new Handler().post(this::showLoginHome);
    }

    private void handleShowFragment(@NonNull Fragment fragment) {
        new Handler().post(() -> showFragment(fragment));
    }

    /**
     * restartLoader rather than initLoader so a new request runs with the new token even if an
     * earlier load with the same id has finished. The dialog may fail to show when the window is
     * gone, and the login still proceeds.
     */
    @MainThread
    private void tokenLogin(int loader, String token) {
        try {
            loadingDialog.show();
        } catch (WindowManager.BadTokenException e) {
            // Discard
        }
        final Bundle data = new Bundle();
        data.putString(BUNDLE_TOKEN, token);
        getSupportLoaderManager().restartLoader(loader, data, this);
    }

    @Override
    public void emailSignup() {
        showFragment(EmailSignupFragment.Companion.newInstance());
        BrAnalytics.trackAction(this, ANALYTICS_DISPLAYED_SIGNUP_EMAIL);
    }

    @Override
    public void emailLogin() {
        showFragment(EmailLoginFragment.Companion.newInstance());
        BrAnalytics.trackAction(this, ANALYTICS_DISPLAYED_LOGIN_EMAIL);
    }

    @Override
    public void googleLogin() {
        // With Play Services, native sign-in requests the email and an ID token for the server's
        // web client id. The client is built once and auto-managed with this activity's lifecycle.
        // Without Play Services, the site's account/google/login page opens in the web screen
        // instead.
        if (BrUtils.hasGooglePlayServices(this)) {
            final GoogleSignInOptions options = new GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(getString(R.string.default_web_client_id))
                    .build();
            if (googleApiClient == null) {
                googleApiClient = new GoogleApiClient.Builder(this)
                        .enableAutoManage(this, this)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                        .build();
            }
            final Intent signIn = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            startActivityForResult(signIn, REQUEST_GOOGLE_LOGIN);
        } else {
            final String path = new BrUrlBuilder()
                    .setWeb()
                    .setPath(
                            "account",
                            "google",
                            "login")
                    .toString();
            startActivityForResult(WebActivity.getLoggedOutIntent(this, path),
                    REQUEST_GOOGLE_WEB_LOGIN);
        }
    }

    @Override
    public void facebookLogin() {
        // A fresh callback manager replaces any earlier one. Logging out of the SDK first forces a
        // new login prompt, and the registered callback routes the outcome to onSuccess, onCancel
        // or onError.
        facebookClient = CallbackManager.Factory.create();
        final LoginManager fbLogin = LoginManager.getInstance();
        fbLogin.logOut();
        fbLogin.registerCallback(facebookClient, this);
        fbLogin.logInWithReadPermissions(this,
                Arrays.asList(FACEBOOK_PERMISSIONS));
    }

    @Override
    public void onLogin(User user, boolean showNux, String method) {
        user.login(this);
        final Intent intent = getIntent();
        final String postLoginClass = intent.getStringExtra(LoginActivity.BUNDLE_POST_LOGIN_CLASS);
        final Intent startIntent = new Intent(intent)
                .putExtra("org.jalmeza.android.ShowNux", showNux);
        if (postLoginClass != null) {
            startIntent.setClassName(this, postLoginClass);
        } else {
            startIntent.setClass(this, MainActivity.class);
        }
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startIntent);
        finish();
        if (showNux) {
            BrAnalytics.trackSignup(this, method);
        }
    }

    @Override
    public void onOffline() {
        loadingDialog.dismiss();
        Toast.makeText(this, R.string.offline_offline, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, REQUEST_GOOGLE_LOGIN);
            } catch (IntentSender.SendIntentException e) {
                trackSignupAction(LoginActivity.this, ANALYTICS_FAILED_SIGNUP_GOOGLE,
                        connectionResult.toString());
            }
        }
    }

    @Override
    public void onCancel() {
        // Ignored
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        final String token = loginResult.getAccessToken().getToken();
        if (token != null && !token.isEmpty()) {
            tokenLogin(LOADER_FACEBOOK_LOGIN, token);
        } else {
            Toast.makeText(this, R.string.login_error_generic, Toast.LENGTH_LONG).show();
            trackSignupAction(LoginActivity.this, ANALYTICS_FAILED_SIGNUP_FACEBOOK,
                    "no access token");
        }
    }

    @Override
    public void onError(FacebookException e) {
        Toast.makeText(this, R.string.login_error_generic, Toast.LENGTH_LONG).show();
        trackSignupAction(LoginActivity.this, ANALYTICS_FAILED_SIGNUP_FACEBOOK, e.getMessage());
    }

    /**
     * The layout id travels in the arguments bundle, so a fragment recreated by the fragment
     * manager inflates the same slide.
     */
    public static final class PrenuxFragment extends BrFragment {

        private static final String ARG_PRENUX_SLIDE_LAYOUT =
                "org.jalmeza.android.Login.PrenuxSlideLayout";

        static PrenuxFragment newInstance(@LayoutRes int layout) {
            final PrenuxFragment fragment = new PrenuxFragment();
            final Bundle args = new Bundle();
            args.putInt(ARG_PRENUX_SLIDE_LAYOUT, layout);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(getArgs().getInt(ARG_PRENUX_SLIDE_LAYOUT),
                    container, false);
        }
    }

    /**
     * Declaration order is page order. SIGNUP must stay last for the isLast calculation, and its
     * null analytics name is never sent because SIGNUP pages are tracked separately.
     */
    private enum Slide {

        INTRO(R.layout.login_tour_intro, Slide.ANALYTICS_STEP_INTRO),
        LECTURES(R.layout.login_tour_lectures, Slide.ANALYTICS_STEP_NO_LECTURES),
        COMMUNITY(R.layout.login_tour_community, Slide.ANALYTICS_STEP_USED_AND_LOVED_BY),
        SIGNUP(R.layout.login_fragment, null);

        final @LayoutRes int layout;
        final String analytics;

        Slide(@LayoutRes int layout, String analytics) {
            this.layout = layout;
            this.analytics = analytics;
        }

        private static final String ANALYTICS_STEP_INTRO = "intro";
        private static final String ANALYTICS_STEP_NO_LECTURES = "no_lectures";
        private static final String ANALYTICS_STEP_USED_AND_LOVED_BY = "used_and_loved_by";

        /**
         * Positions at or past the slide count fall back to INTRO.
         */
        static Slide get(int position) {
            final Slide[] slides = Slide.values();
            return position < slides.length ? slides[position] : INTRO;
        }
    }

    private static void trackSlide(@NonNull Context context, int position, String analyticsStep,
                                   boolean isFirst, boolean isLast) {
        BrAnalytics.trackAction(context, ANALYTICS_VIEWED_SLIDE,
                new AnalyticsProperty(ANALYTICS_STEP_POSITION, position),
                new AnalyticsProperty(ANALYTICS_STEP_NAME, analyticsStep),
                new AnalyticsProperty(ANALYTICS_STEP_FIRST, isFirst),
                new AnalyticsProperty(ANALYTICS_STEP_LAST, isLast));
    }

    @Override
    public Loader<BrApiResponse<Data>> onCreateLoader(int id, Bundle bundle) {
        final String token = bundle != null ? bundle.getString(BUNDLE_TOKEN) : null;
        switch (id) {
            case LOADER_GOOGLE_LOGIN:
                return new LoginLoader(this, "google-token-login", token);
            case LOADER_FACEBOOK_LOGIN:
                return new LoginLoader(this, "fb-token-login", token);
            default:
                return new LoginLoader(this);
        }
    }

    @Override
    public void onLoadFinished(Loader<BrApiResponse<Data>> loader, BrApiResponse<Data> response) {
        final int loader_id = loader.getId();
        if (response.isSuccessful()) {
            if (response.data.socialData != null) {
                handleShowFragment(SocialSignupFragment.Companion.newInstance(response.data.socialData,
                        loader_id == LOADER_GOOGLE_LOGIN ?
                                "google" : "facebook"));
                loadingDialog.dismiss();
                BrAnalytics.trackAction(this, ANALYTICS_DISPLAYED_SIGNUP_SOCIAL);
            } else if (response.data.user != null) {
                final boolean showNux = response.data.redirect != null
                        && response.data.redirect.equalsIgnoreCase("nux");
                onLogin(response.data.user, showNux,
                        loader_id == LOADER_GOOGLE_LOGIN ?
                                "google" : "facebook");
            } else {
                handleShowLoginHome();
                loadingDialog.dismiss();
            }
        } else if (response.error != null) {
            loadingDialog.dismiss();
            Toast.makeText(this, response.error, Toast.LENGTH_SHORT).show();
            BrAnalytics.trackAction(this,
                    loader_id == LOADER_GOOGLE_LOGIN ?
                            ANALYTICS_FAILED_SIGNUP_GOOGLE : ANALYTICS_FAILED_SIGNUP_FACEBOOK);
        } else if (response.status == org.jalmeza.android.api.Status.BR_TIMEOUT) {
            onOffline();
        } else {
            loadingDialog.dismiss();
            Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show();
            BrAnalytics.trackAction(this,
                    loader_id == LOADER_GOOGLE_LOGIN ?
                            ANALYTICS_FAILED_SIGNUP_GOOGLE : ANALYTICS_FAILED_SIGNUP_FACEBOOK);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<BrApiResponse<Data>> loader) {}

    /**
     * The reason may be null; it is sent unchanged as the reason property.
     */
    static void trackSignupAction(@NonNull Context context, @NonNull String action, String reason) {
        BrAnalytics.trackAction(context, action, new AnalyticsProperty(ANALYTICS_REASON, reason));
    }

    private static final class LoginLoader extends BrAsyncTaskLoader<BrApiResponse<Data>> {

        private final String provider;
        private final String token;

        LoginLoader(@NonNull Context context) {
            this(context, null, null);
        }

        LoginLoader(@NonNull Context context, String provider, String token) {
            super(context);
            this.provider = provider;
            this.token = token;
        }

        @Override
        public BrApiResponse<Data> loadInBackground() {
            // getId is the id the LoaderManager assigned, matching the constants used in
            // onCreateLoader. Token loaders send the provider, the stored user identity and the
            // token. Every other id fetches the current user.
            switch (getId()) {
                case LOADER_GOOGLE_LOGIN:
                case LOADER_FACEBOOK_LOGIN:
                    return new TokenLoginRequest(provider,
                            User.getInstance(getContext()).getIdentity(),
                            new ApiDatum(POST_SIGNUP_TOKEN, token)).getResponse();

                default:
                    return new UserSelfRequest().getResponse();
            }
        }
    }
}
