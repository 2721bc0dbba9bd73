/*
 * A side drawer menu that, once its layout is inflated, wires each row to one shared click
 * listener and fills in a version line. The listener maps the clicked view id to an action. Search
 * is forwarded to the NavListener set through setNavListener, and contact composes an email. The
 * other rows build an Intent, mostly web pages in WebActivity but also the community,
 * problem-of-the-week and logout screens, which is started at the end of onClick. The menu holds
 * the NavListener weakly, and the listener holds the menu weakly, so neither keeps the other
 * alive.
 */
package org.jalmeza.android.nav;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.jalmeza.android.R;
import org.jalmeza.android.User;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.login.LoginActivity;
import org.jalmeza.android.main.CommunityActivity;
import org.jalmeza.android.potw.PotwActivity;
import org.jalmeza.android.utils.BrUi;
import org.jalmeza.android.utils.BrUtils;
import org.jalmeza.android.web.WebActivity;

/**
 * Drawer menu.
 */

public final class DrawerMenu extends LinearLayout {

    private static final String SUPPORT_EMAIL = "support@app.example";

    /**
     * Starts as an empty weak reference, so openSearch does nothing until setNavListener is
     * called. It also does nothing once the listener has been collected.
     */
    private WeakReference<NavBar.NavListener> listenerRef = new WeakReference<>(null);

    @SuppressWarnings({"unused", "WeakerAccess"})
    public DrawerMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The rows are looked up here because child views exist only after inflation has finished.
        super.onFinishInflate();

        final Context context = getContext();
        // A single listener instance serves every row and dispatches on the view id.
        NavItemClickListener navItemClickListener = new NavItemClickListener(this);
        findViewById(R.id.tvNavMenuAbout).setOnClickListener(navItemClickListener);
        findViewById(R.id.tvNavMenuSearch).setOnClickListener(navItemClickListener);
        findViewById(R.id.tvNavMenuSettings).setOnClickListener(navItemClickListener);
        findViewById(R.id.tvNavMenuRecent).setOnClickListener(navItemClickListener);
        findViewById(R.id.tvNavMenuSaved).setOnClickListener(navItemClickListener);
        findViewById(R.id.tvNavMenuCommunity).setOnClickListener(navItemClickListener);
        findViewById(R.id.tvNavMenuPotw).setOnClickListener(navItemClickListener);
        findViewById(R.id.tvNavMenuContact).setOnClickListener(navItemClickListener);
        findViewById(R.id.tvNavMenuLogout).setOnClickListener(navItemClickListener);
        findViewById(R.id.tvNavMenuTerms).setOnClickListener(navItemClickListener);
        findViewById(R.id.tvNavMenuPayment).setOnClickListener(navItemClickListener);
        findViewById(R.id.tvNavMenuPrivacy).setOnClickListener(navItemClickListener);
        findViewById(R.id.tvNavMenuHelp).setOnClickListener(navItemClickListener);
        // The visualizations row is wired and made visible only for staff users; for everyone else
        // it keeps whatever visibility the layout gives it.
        if (User.getInstance(context).isStaff()) {
            View v = findViewById(R.id.tvNavMenuVisualizations);
            v.setOnClickListener(navItemClickListener);
            v.setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.tvNavMenuVersion)).setText(
                BrUi.format(context, R.string.nav_menu_version, "4.2.0", 338));
    }

    public void setNavListener(NavBar.NavListener navListener) {
        // Replaces any earlier listener; passing null turns search off.
        listenerRef = new WeakReference<>(navListener);
    }

    /** Dispatch search click events to NavListener when available. */
    private void openSearch() {
        NavBar.NavListener navListener = listenerRef.get();
        if (navListener != null) {
            navListener.openSearch();
        }
    }

    private static final class NavItemClickListener implements OnClickListener {

        /**
         * Because this is weak, the search case must check for null in case the menu has already
         * been collected.
         */
        private final WeakReference<DrawerMenu> drawerRef;

        private NavItemClickListener(DrawerMenu drawerMenu) {
            drawerRef = new WeakReference<>(drawerMenu);
        }

        @Override
        public void onClick(View v) {
            final Context context = v.getContext();
            // The builder is created up front and shared by the web cases, each of which sets its
            // own path.
            BrUrlBuilder webApiBuilder = new BrUrlBuilder().setWeb();
            final Intent intent;
            // Search, contact and unknown ids return early, so intent is assigned on every path
            // that reaches startActivity.
            switch (v.getId()) {
                case R.id.tvNavMenuSearch: {
                    DrawerMenu drawerMenu = drawerRef.get();
                    if (drawerMenu != null) {
                        drawerMenu.openSearch();
                    }
                    return;
                }
                case R.id.tvNavMenuContact: {
                    // The email uses localized strings for the chooser title, the subject and the
                    // message body.
                    BrUtils.mailto(context, context.getString(R.string.nav_menu_contact),
                            SUPPORT_EMAIL, context.getString(R.string.nav_menu_contact_subject),
                            context.getString(R.string.nav_menu_contact_message));
                    return;
                }
                case R.id.tvNavMenuAbout: {
                    intent = WebActivity.getIntent(
                            context, webApiBuilder.setPath("about").toString());
                    break;
                }
                case R.id.tvNavMenuSettings: {
                    intent = WebActivity.getIntent(
                            context, webApiBuilder.setPath("account", "settings").toString());
                    break;
                }
                case R.id.tvNavMenuRecent: {
                    intent = WebActivity.getIntent(
                            context, webApiBuilder.setPath("problems", "started").toString());
                    break;
                }
                case R.id.tvNavMenuSaved: {
                    intent = WebActivity.getIntent(
                            context, webApiBuilder.setPath("saved-sets").toString());
                    break;
                }
                case R.id.tvNavMenuVisualizations: {
                    intent = WebActivity.getIntent(
                            context, webApiBuilder.setPath("test-visualizations").toString());
                    break;
                }
                case R.id.tvNavMenuCommunity: {
                    intent = CommunityActivity.getIntent(context);
                    break;
                }
                case R.id.tvNavMenuPotw: {
                    intent = PotwActivity.getIntent(context);
                    break;
                }
                case R.id.tvNavMenuLogout: {
                    intent = LoginActivity.getLogoutIntent(context);
                    break;
                }
                case R.id.tvNavMenuHelp: {
                    // The help page uses a fixed absolute URL instead of the web URL builder.
                    intent = WebActivity.getIntent(context, "https://help.app.example/");
                    break;
                }
                case R.id.tvNavMenuTerms: {
                    intent = WebActivity.getIntent(
                            context, webApiBuilder.setPath("terms-of-use").toString());
                    break;
                }
                case R.id.tvNavMenuPayment: {
                    // The payment terms reuse the terms-of-use page, opened at the tou-fees
                    // fragment.
                    intent = WebActivity.getIntent(
                            context, webApiBuilder.setPath("terms-of-use")
                                    .setFragment("tou-fees").toString());
                    break;
                }
                case R.id.tvNavMenuPrivacy: {
                    intent = WebActivity.getIntent(
                            context, webApiBuilder.setPath("privacy_policy").toString());
                    break;
                }
                default: {
                    return;
                }
            }
            // Only the cases that break out of the switch reach this point.
            context.startActivity(intent);
        }
    }
}
