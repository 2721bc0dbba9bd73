/*
 * Decides at launch whether to log the user out, show the pre-signup tour, or show the login
 * fragment, and builds the intents other screens use to reach it. onCreate branches on the web
 * cookie manager, the "Logout" action and the session state. On the tour path it wires a deep-link
 * handler, a pager of Step fragments and page-change tracking that logs through logPrenuxSlide.
 * showLoginFragment and onBackPressed share the "LoginFragment" tag, so the fragment one adds is
 * the one the other finds. The static helpers expose the busy flag, slide logging and a login
 * restart to code outside the class.
 */
package org.jalmeza.android.ui.login;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import common.android.ext.util.ActivityUtils;
import common.lifecycle.observers.ObserverUtils;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;

import app.client.core.ViewIds;
import app.client.core.data.Session;
import app.client.core.ui.base.BrActivity;
import app.client.core.ui.login.LogoutBlock;
import app.client.core.ui.login.PageChangeHandler;
import app.client.core.ui.login.TourPagerAdapter;
import app.client.core.ui.login.LoginCallback;
import app.client.core.links.DeepLinkHandler;
import app.client.core.links.DeepLinkObserver;

import java.util.HashMap;

import org.jalmeza.android.R;
import org.jalmeza.android.fcm.RegistrationWorker;
import org.jalmeza.android.ui.common.BrFragment;
import org.jalmeza.android.ui.common.views.BrViewPager;
import org.jalmeza.android.ui.common.views.ProgressDots;

/**
 * Login screen shown when there is no session and after logging out. It either shows the
 * pre-signup tour or the login fragment.
 */
public final class LoginActivity extends BrActivity {

  @Override public void onCreate(Bundle savedState) {
    // Passing null instead of savedState keeps the framework from re-creating fragments of a
    // previous instance, so the branches below decide what is shown.
    super.onCreate(null);  // Do not auto-restore.
    setContentView(R.layout.login_activity);
    ActivityUtils.configureActivity(this, false);
    CookieManager cookieManager = ActivityUtils.getCookieManager(this);
    // A null cookie manager leads to the last else branch, which shows the webview update message
    // and finishes the activity.
    if (cookieManager != null) {
      Intent intent = getIntent();
      // The "Logout" action comes from createLogoutIntent; it runs LogoutBlock with the cookie
      // manager instead of showing a screen here.
      if (intent.getAction() != null && intent.getAction().equals("Logout")) {
        ActivityUtils.launch(this, null, null, new LogoutBlock(this, cookieManager, null), 3, null);
      } else {
        Object session = ActivityUtils.getSessionCookie(cookieManager, getServerConfig());
        // The tour is shown only when there is neither a session cookie for the server config nor
        // a logged-in session; if either exists, the login fragment is shown directly.
        if (session == null && !Session.companion.isLoggedIn(this)) {
          DeepLinkHandler deepLinkHandler = new DeepLinkHandler(new LoginCallback(this));
          ObserverUtils.observe(this, new DeepLinkObserver(deepLinkHandler, this));
          Intent currentIntent = getIntent();
          // The launching intent's data URI, possibly null, goes to the handler before the tour
          // pager is set up.
          deepLinkHandler.handleLink(this, currentIntent.getData());
          BrViewPager vpIntro = (BrViewPager) findCachedViewById(ViewIds.vpLogin);
          vpIntro.setAdapter(new TourPagerAdapter(this, getSupportFragmentManager(), 1));
          ProgressDots pbIntro = (ProgressDots) findCachedViewById(ViewIds.pbPreSignup);
          pbIntro.setVisibility(View.VISIBLE);
          // The index lives in a mutable holder starting at 0, so PageChangeHandler, which
          // receives the holder, reads and changes the same value across page changes.
          Ref.IntRef pageIndex = new Ref.IntRef();
          pageIndex.element = 0;
          BrViewPager vpIntroPager = (BrViewPager) findCachedViewById(ViewIds.vpLogin);
          vpIntroPager.addOnPageChangeListener(new PageChangeHandler(this, pageIndex, deepLinkHandler));
          // Logs the intro slide the pager opens on at position 1, while the holder index is 0,
          // flagged as first and not last.
          logPrenuxSlide(1, LoginActivity.Step.INTRO.trackingName, true,
            false);
          RegistrationWorker.Companion.enqueueToken(RegistrationWorker.companion, this, null, 2);
        } else {
          showLoginFragment();
        }
      }
    } else {
      ActivityUtils.showToast(this, R.string.webview_update, 1);
      finish();
    }
  }

  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Storing the new intent makes later getIntent calls return it rather than the intent the
    // activity was created with.
    setIntent(intent);
  }

  /**
   * Replaces whatever is shown with a fresh LoginFragment; restartLoginFlow also comes through
   * here.
   */
  public final void showLoginFragment() {
    ActivityUtils.prepareActivity(this);
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    try {
      // Clear the back stack before adding the login fragment.
      while (fragmentManager.getBackStackEntryCount() > 0) {
        // Each pop completes immediately, so the loop condition sees the updated count and stops
        // once the stack is empty.
        fragmentManager.popBackStackImmediate();
      }
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      // The tag must match the lookup in onBackPressed, and the transaction is not put on the back
      // stack.
      transaction.add(R.id.coordLoginContainer, new LoginFragment(), "LoginFragment")
        .commit();
    } catch (IllegalStateException e) {
      // Ignored.
    }

  }

  /**
   * Back handling goes in order: a non-main login screen returns to MAIN, otherwise the fragment
   * back stack is popped, and only when nothing was popped does the default handling run. For
   * example, with the login fragment on another screen, one press returns to MAIN and a second
   * press with an empty stack reaches super.onBackPressed.
   */
  @Override public void onBackPressed() {
    try {
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      Fragment it = fragmentManager.findFragmentByTag("LoginFragment");
      // The tag lookup may give null or a fragment of another type, and both become null here.
      LoginFragment loginFragment = (LoginFragment) (it instanceof LoginFragment ? it : null);
      boolean loginFragmentBackAnimated = false;
      if (loginFragment != null) {
        // Return to the main login screen first if another one is shown.
        if (loginFragment.currentScreen != LoginFragment.Screen.MAIN) {
          loginFragment.showScreen(LoginFragment.Screen.MAIN);
          loginFragmentBackAnimated = true;
        }
      }
      if (!loginFragmentBackAnimated && !fragmentManager.popBackStackImmediate()) {
        super.onBackPressed();
      }
    } catch (IllegalStateException e) {
      // Ignored.
    }

  }

  /** Looks up a view by id and caches it. */
  public View findCachedViewById(int viewId) {
    if (this.findViewCache == null) {
      this.findViewCache = new HashMap();
    }

    View view = (View) this.findViewCache.get(Integer.valueOf(viewId));
    if (view == null) {
      view = this.findViewById(viewId);
      // A null result is stored as well, but because a null get counts as a miss, ids missing from
      // the layout are looked up again on every call.
      this.findViewCache.put(Integer.valueOf(viewId), view);
    }

    return view;
  }

  /**
   * Static forwarder, so callers holding only the activity can log a tour slide.
   */
  public static final void logPrenuxStep(LoginActivity activity, int position, String name,
    boolean isFirst, boolean isLast) {
    activity.logPrenuxSlide(position, name, isFirst, isLast);
  }

  /**
   * This class never reads the flag itself; callers check it through isBusy.
   */
  public static final void setBusy(LoginActivity activity, boolean value) {
    activity.busy = value;
  }

  public static final boolean isBusy(LoginActivity activity) {
    return activity.busy;
  }

  public static final void restartLoginFlow(LoginActivity activity) {
    activity.showLoginFragment();
  }

  public final void logPrenuxSlide(int position, String name, boolean isFirst, boolean isLast) {
    // Event parameters are keyed by name, and step_name is null for SIGNUP because that step has
    // no tracking name.
    ActivityUtils.logEvent(this, "viewed_prenux_slide", ActivityUtils.mapOf(new Pair[]{new Pair<>(
      "step_position", position), new Pair<>("step_name", name), new Pair<>("is_first_step",
      isFirst), new Pair<>("is_last_step", isLast)}), null, 4);
  }

  public HashMap findViewCache;

  public boolean busy;

  /**
   * Tour pages in pager order, each pairing a layout with the name used when logging its slide.
   */
  public enum Step {
    INTRO(R.layout.login_tour_intro, "intro"),
    LECTURES(R.layout.login_tour_lectures, "no_lectures"),
    COMMUNITY(R.layout.login_tour_community, "used_and_loved_by"),
    SIGNUP(R.layout.login_fragment, null);

    private Step(int layoutRes, String trackingName) {
      this.layoutRes = layoutRes;
      this.trackingName = trackingName;
    }
    public final int layoutRes;
    public final String trackingName;

    /**
     * SIGNUP ends the tour with a LoginFragment, and every other step gets a PrenuxFragment that
     * inflates its own layout.
     */
    public final BrFragment createFragment() {
      BrFragment fragment;
      switch (this) {
        case SIGNUP:
          fragment = (BrFragment) (new LoginFragment());
          break;
        default:
          fragment = (BrFragment) PrenuxFragment.newInstance(this.layoutRes);
      }

      return fragment;
    }

    public static final class Companion {
      /**
       * Maps a pager position to a step by ordinal; when the lookup yields null, INTRO is
       * returned, so callers never receive null.
       */
      public final LoginActivity.Step fromPosition(int position) {
        LoginActivity.Step found = (LoginActivity.Step) ActivityUtils.getOrNull(LoginActivity.Step.values(),
          position);
        Step e;
        if (found != null) {
          e = found;
        } else {
          e = LoginActivity.Step.INTRO;
        }

        return e;
      }

      private Companion() {
      }

    }

    public static final LoginActivity.Step.Companion companion = new Companion();
  }

  /**
   * The "Logout" action set here is what onCreate and the drawer menu's click handler check for.
   */
  public static final Intent createLogoutIntent(Context context) {
    Intent logoutIntent = new Intent(context,
      LoginActivity.class).setAction("Logout");
    return logoutIntent;
  }

  /**
   * Builds an intent back to this screen that carries an interrupted request forward. For example,
   * a previous intent with a view action, a data URI and extras aimed at some screen class gives
   * an intent with the same action, URI and extras, plus that class name under "PostLoginClass".
   */
  public static final Intent createPostLoginIntent(Context context,
    Intent prevIntent) {
    Intent loginIntent = new Intent(context,
      LoginActivity.class);
    String action = prevIntent.getAction();
    // An empty action is skipped like a missing one, leaving the new intent's action unset.
    if (action != null && action.length() > 0) {
      loginIntent.setAction(action);
    }

    Uri data = prevIntent.getData();
    if (data != null) {
      loginIntent.setData(data);
    }

    Bundle extras = prevIntent.getExtras();
    if (extras != null) {
      loginIntent.putExtras(extras);
    }

    ComponentName component = prevIntent.getComponent();
    String className = component != null ? component.getClassName() : null;
    // Stored even when null, which happens when the previous intent had no explicit component.
    loginIntent.putExtra("PostLoginClass", className);
    return loginIntent;
  }

}
