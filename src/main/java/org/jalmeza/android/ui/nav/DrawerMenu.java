/*
 * Sets up the navigation drawer's menu: after inflation every entry gets one shared click
 * listener, the visualizations entry is shown if its feature is on, and the version line is filled
 * in. MenuClickListener routes clicks by view id: most entries build a page from the API base URI
 * and open it in WebActivity, others start activities or send an email. Search is the one entry
 * passed back out, through the NavListener the menu holds weakly. Logout starts LoginActivity with
 * its logout intent and finishes the hosting activity. The menu holds its listener weakly, and the
 * click listener holds the menu weakly.
 */
package org.jalmeza.android.ui.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import common.android.ext.util.ActivityUtils;

import app.client.core.ViewIds;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.jalmeza.android.R;
import org.jalmeza.android.ui.drawer.CommunityActivity;
import org.jalmeza.android.ui.drawer.potw.PotwActivity;
import org.jalmeza.android.ui.login.LoginActivity;
import org.jalmeza.android.ui.web.WebActivity;

/** Displays the menu that is shown in the menu drawer. */
public final class DrawerMenu extends LinearLayout {
  /**
   * Held weakly so the menu does not keep the listener alive; it starts as an empty reference, so
   * get returns null until setNavListener is called.
   */
  public WeakReference<NavBar.NavListener> navListener;
  public HashMap findViewCache;

  public DrawerMenu(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.navListener = new WeakReference<>(null);
  }

  /**
   * Only search reaches the listener; if none was set or it has been collected, the click does
   * nothing.
   */
  public static final void notifyListener(DrawerMenu menu) {
    NavBar.NavListener listener = menu.navListener.get();
    if (listener != null) {
      listener.onSearchClicked();
    }

  }

  /**
   * Replaces any previous listener; passing null turns off search forwarding.
   */
  public final void setNavListener(NavBar.NavListener listener) {
    this.navListener = new WeakReference<>(listener);
  }

  @Override public void onFinishInflate() {
    super.onFinishInflate();
    Context context = this.getContext();
    // One listener instance serves every entry and tells them apart by view id in onClick.
    DrawerMenu.MenuClickListener listener = new DrawerMenu.MenuClickListener(this);
    ((TextView) this.findCachedViewById(ViewIds.tvNavMenuAbout)).setOnClickListener((OnClickListener) listener);
    ((TextView) this.findCachedViewById(ViewIds.tvNavMenuSearch)).setOnClickListener((OnClickListener) listener);
    ((TextView) this.findCachedViewById(ViewIds.tvNavMenuSettings)).setOnClickListener((OnClickListener) listener);
    ((TextView) this.findCachedViewById(ViewIds.tvNavMenuRecent)).setOnClickListener((OnClickListener) listener);
    ((TextView) this.findCachedViewById(ViewIds.tvNavMenuCommunity)).setOnClickListener((OnClickListener) listener);
    ((TextView) this.findCachedViewById(ViewIds.tvNavMenuPotw)).setOnClickListener((OnClickListener) listener);
    ((TextView) this.findCachedViewById(ViewIds.tvNavMenuContact)).setOnClickListener((OnClickListener) listener);
    ((TextView) this.findCachedViewById(ViewIds.tvNavMenuLogout)).setOnClickListener((OnClickListener) listener);
    ((TextView) this.findCachedViewById(ViewIds.tvNavMenuTerms)).setOnClickListener((OnClickListener) listener);
    ((TextView) this.findCachedViewById(ViewIds.tvNavMenuPayment)).setOnClickListener((OnClickListener) listener);
    ((TextView) this.findCachedViewById(ViewIds.tvNavMenuPrivacy)).setOnClickListener((OnClickListener) listener);
    ((TextView) this.findCachedViewById(ViewIds.tvNavMenuHelp)).setOnClickListener((OnClickListener) listener);
    // The visualizations entry is only shown when enabled.
    if (ActivityUtils.getFeatures(context).isVisualizationsEnabled()) {
      ((TextView) this.findCachedViewById(ViewIds.tvNavMenuVisualizations)).setOnClickListener((OnClickListener)
        listener);
      // Visualizations keeps its layout visibility unless the feature is enabled; then it is wired
      // and made visible.
      TextView tvVisualizations = (TextView) this.findCachedViewById(ViewIds.tvNavMenuVisualizations);
      tvVisualizations.setVisibility(View.VISIBLE);
    }

    Switch switchDebugging = (Switch) this.findCachedViewById(ViewIds.switchWebviewDebugging);
    // Applied no matter which features are on, so the switch's layout visibility never takes
    // effect.
    int i = 8;
    switchDebugging.setVisibility(i);
    TextView tvVersion = (TextView) this.findCachedViewById(ViewIds.tvNavMenuVersion);
    // The version line fills the string resource with the version name and number.
    tvVersion.setText((CharSequence) context.getString(R.string.nav_menu_version,
      new Object[]{"4.6.1", Integer.valueOf(367)}));
  }

  /** Looks up a view by id and caches it. */
  public View findCachedViewById(int viewId) {
    if (this.findViewCache == null) {
      this.findViewCache = new HashMap();
    }

    View view = (View) this.findViewCache.get(Integer.valueOf(viewId));
    if (view == null) {
      view = this.findViewById(viewId);
      this.findViewCache.put(Integer.valueOf(viewId), view);
    }

    return view;
  }

  private static final class MenuClickListener
    implements OnClickListener {
    /**
     * Weak, so the listener attached to the child views does not hold the menu; only the search
     * case uses it.
     */
    public final WeakReference<DrawerMenu> menuRef;

    @Override
    public void onClick(View v) {
      Context context = v.getContext();
      Intent intent;
      String url;
      // Each case either sets intent and breaks to the shared start below, or returns early for
      // entries that open no activity.
      switch (v.getId()) {
        case R.id.tvNavMenuAbout:
          {
            // Web entries append path segments to the configured API base URI and open the result
            // in WebActivity; the recent entry, for example, yields the base followed by
            // problems/started.
            url = ActivityUtils.getApiConfig(ActivityUtils.getPrefs(context)).baseUri.buildUpon()
              .appendPath("about").build().toString();
            intent = WebActivity.createIntentFromUrl(context, url);
            break;
          }
        case R.id.tvNavMenuCommunity:
          {
            CommunityActivity.Companion companion = CommunityActivity.companion;
            intent = companion.createIntent(context);
            break;
          }
        case R.id.tvNavMenuContact:
          {
            String title = context.getString(R.string.nav_menu_contact);
            String subject = context.getString(R.string.nav_menu_contact_subject);
            String message = context.getString(R.string.nav_menu_contact_message);
            // Contact composes an email from fixed title, subject and message resources and
            // returns, so nothing is started below.
            ActivityUtils.sendEmail(context, title, "contact@support.example", subject, message);
            return;
          }
        case R.id.tvNavMenuHelp:
          {
            url = "https://help.example/";
            intent = WebActivity.createIntentFromUrl(context, url);
            break;
          }
        case R.id.tvNavMenuLogout:
          intent = LoginActivity.createLogoutIntent(context);
          break;
        case R.id.tvNavMenuPayment:
          {
            // Payment reuses the terms-of-use page and adds the tou-fees URI fragment, so the page
            // opens at that anchor.
            url = ActivityUtils.getApiConfig(ActivityUtils.getPrefs(context)).baseUri.buildUpon()
              .appendPath("terms-of-use").fragment("tou-fees").build().toString();
            intent = WebActivity.createIntentFromUrl(context, url);
            break;
          }
        case R.id.tvNavMenuPotw:
          intent = PotwActivity.createIntent(context);
          break;
        case R.id.tvNavMenuPrivacy:
          {
            url = ActivityUtils.getApiConfig(ActivityUtils.getPrefs(context)).baseUri.buildUpon()
              .appendPath("privacy_policy").build().toString();
            intent = WebActivity.createIntentFromUrl(context, url);
            break;
          }
        case R.id.tvNavMenuRecent:
          {
            url = ActivityUtils.getApiConfig(ActivityUtils.getPrefs(context)).baseUri.buildUpon()
              .appendPath("problems").appendPath("started").build().toString();
            intent = WebActivity.createIntentFromUrl(context, url);
            break;
          }
        case R.id.tvNavMenuSearch:
          {
            // If the menu has already been collected, the click is dropped.
            DrawerMenu menu = this.menuRef.get();
            if (menu != null) {
              DrawerMenu.notifyListener(menu);
            }

            return;
          }
        case R.id.tvNavMenuSettings:
          {
            url = ActivityUtils.getApiConfig(ActivityUtils.getPrefs(context)).baseUri.buildUpon()
              .appendPath("account").appendPath("settings").build().toString();
            intent = WebActivity.createIntentFromUrl(context, url);
            break;
          }
        case R.id.tvNavMenuTerms:
          {
            url = ActivityUtils.getApiConfig(ActivityUtils.getPrefs(context)).baseUri.buildUpon()
              .appendPath("terms-of-use").build().toString();
            intent = WebActivity.createIntentFromUrl(context, url);
            break;
          }
        case R.id.tvNavMenuVisualizations:
          {
            url = ActivityUtils.getApiConfig(ActivityUtils.getPrefs(context)).baseUri.buildUpon()
              .appendPath("test-visualizations").build().toString();
            intent = WebActivity.createIntentFromUrl(context, url);
            break;
          }
        default:
          // Ids not handled above return without starting anything.
          return;
      }

      context.startActivity(intent);
      // Logging out also closes the hosting activity.
      if ("Logout".equals(intent.getAction())) {
        Activity activity = ActivityUtils.findActivity(context);
        if (activity != null) {
          activity.finish();
        }
      }

    }

    /**
     * Takes the menu whose search clicks are forwarded and keeps it only weakly.
     */
    public MenuClickListener(DrawerMenu listener) {
      this.menuRef = new WeakReference<>(listener);
    }
  }
}
