/*
 * Handles taps in the navigation drawer by mapping each menu id to an intent, which is mostly a
 * web page opened in WebActivity, an app invite, or logout. The invite is started for a result
 * with its own request code, so the activity receives the outcome. Launch failures are swallowed,
 * and a toast is shown only where an error message is set.
 */
package org.jalmeza.android.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.appinvite.AppInviteInvitation;

import org.jalmeza.android.R;
import org.jalmeza.android.analytics.BrMixpanel;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.login.LoginActivity;
import org.jalmeza.android.web.WebActivity;

final class NavMenuListener implements NavigationView.OnNavigationItemSelectedListener {

    private static final String ANALYTICS_APPINVITE_CLICKED = "appinvite_clicked";

    /**
     * Package-visible event names, for use by code in this package that tracks the invite outcome.
     */
    static final String ANALYTICS_APPINVITE_SUCCESS = "appinvite_sent";
    static final String ANALYTICS_APPINVITE_FAILURE = "appinvite_failed";

    private final Activity activity;

    public NavMenuListener(@NonNull final Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        final Intent intent;
        // requestCode stays -1 unless a case needs a result, and error stays 0 unless a case has a
        // message for a failed launch; only the invite sets either.
        int requestCode = -1;
        int error = 0;
        switch (item.getItemId()) {
            case R.id.nav_menu_recent:
                intent = WebActivity.getIntent(activity, BrUrlBuilder.buildWeb("problems", "started"));
                break;
            case R.id.nav_menu_saved:
                intent = WebActivity.getIntent(activity, BrUrlBuilder.buildWeb("saved-sets"));
                break;
            case R.id.nav_menu_invite:
                final AppInviteInvitation.IntentBuilder invite = new AppInviteInvitation.IntentBuilder(activity.getString(R.string.invite_title));
                invite.setMessage(activity.getString(R.string.invite_subject));
                invite.setDeepLink(Uri.parse("https://app.example/problems/the-boxes/"));
                intent = invite.build();
                // The invite is launched with startActivityForResult using this code, so the sent
                // or failed outcome comes back to the activity.
                requestCode = 90;
                error = R.string.error_no_invites;
                BrMixpanel.trackAction(ANALYTICS_APPINVITE_CLICKED);
                break;
            case R.id.nav_menu_settings:
                intent = WebActivity.getIntent(activity, new BrUrlBuilder().setWeb().setPath("account", "social", "connections").toString());
                break;
            case R.id.nav_menu_notifications:
                intent = WebActivity.getIntent(activity, new BrUrlBuilder().setWeb().setPath("profile", "all-notification-preferences").toString());
                break;
            case R.id.nav_menu_logout:
                intent = LoginActivity.getLogoutIntent(activity);
                // The current activity is finished as the logout intent is built, so the login
                // screen does not sit on top of it.
                activity.finish();
                break;
            default:
                intent = null;
        }
        if (intent != null) {
            try {
                if (requestCode != -1) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivity(intent);
                }
            } catch (final ActivityNotFoundException ignored) {
                if (error != 0) {
                    Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Returning false tells NavigationView not to mark the item as selected, since each choice
        // opens another screen.
        return false;
    }
}
