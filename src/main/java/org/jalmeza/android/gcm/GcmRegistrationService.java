/*
 * Obtains a GCM registration ID and uploads it for the current user, with all work running on the
 * IntentService worker thread. onHandleIntent stops early when WebView cannot be created, then
 * asks the server for the current user through UserSelfRequest. It re-registers with GCM when
 * forced, when the user is new, or when a user is logged in. The ID stored under PREF_REGID is
 * cleared before registering and written back only after RegIdRequest reports a successful upload,
 * so a stored ID means the server accepted it. Every exit path completes the wakeful intent.
 */
package org.jalmeza.android.gcm;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AndroidRuntimeException;
import android.util.Pair;
import android.webkit.CookieManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import org.jalmeza.android.BrUpgradeReceiver;
import org.jalmeza.android.R;
import org.jalmeza.android.User;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.api.VoidRequest;
import org.jalmeza.android.login.UserSelfRequest;

/**
 * Registers this device with the GCM sender ID and then uploads
 * its registration id to our notifications service.
 */
public final class GcmRegistrationService extends IntentService {

    private static final String THREAD_NAME = "GcmRegistrationService";

    /**
     * Extra set by getForceIntent; it makes registration happen even for a returning user with no
     * login.
     */
    private static final String BUNDLE_FORCE =
            "org.jalmeza.android.ForceDeviceRegistration";

    public static final String PREF_REGID = "org.jalmeza.android.DeviceRegId";

    public static Intent getIntent(Context context) {
        return new Intent(context, GcmRegistrationService.class);
    }

    public static Intent getForceIntent(Context context) {
        return getIntent(context).putExtra(BUNDLE_FORCE, true);
    }

    public GcmRegistrationService() {
        super(THREAD_NAME);
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    protected void onHandleIntent(Intent intent) {
        try {
            // Returns before any network work when WebView is unavailable, and still completes the
            // wakeful intent so the wakeful start is not left open.
            CookieManager.getInstance(); // Throws AndroidRuntimeException if WebView not available.
        } catch(AndroidRuntimeException e){
            if(intent != null)
                BrUpgradeReceiver.completeWakefulIntent(intent);
            return;
        }

        final SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(this);

        final boolean isReturning = User.isReturning(this);
        final boolean force = (intent != null) && intent.getBooleanExtra(BUNDLE_FORCE, false);

        final BrApiResponse<UserSelfRequest.Data> userSelfResponse =
                new UserSelfRequest(this).getResponse();

        // A failed response is treated as logged out. Registration can still run for new users or
        // forced runs, but the upload is blocked.
        final User user =
                (userSelfResponse.isSuccessful() ? userSelfResponse.data.user : null);

        if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            if (force || ! isReturning || user != null) {
                // commit writes synchronously, so the old ID is removed from storage before the
                // slow register call. If registration or upload then fails, the preference stays
                // empty.
                preferences.edit().remove(PREF_REGID).commit();

                // Register when forced, for new users, or when logged in.
                final String regid;
                try {
                    regid = GoogleCloudMessaging.getInstance(this)
                            .register(getString(R.string.gcm_sender_id));
                } catch (IOException | SecurityException e) {
                    // No network signal / Play Services error
                    if(intent != null)
                        BrUpgradeReceiver.completeWakefulIntent(intent);
                    return;
                }

                // An ID is stored and uploaded only when a user exists. A new or forced
                // registration with no login gets an ID from GCM but keeps nothing.
                if(user != null && RegIdRequest.register(user.getIdentity(), regid, isReturning)) {
                    preferences.edit().putString(PREF_REGID, regid).apply();
                }
            }
        }

        if(intent != null)
            BrUpgradeReceiver.completeWakefulIntent(intent);
    }

    private static final class RegIdRequest extends VoidRequest {
        private static final String API_PATH = "device-ids";
        private static final int API_VERSION = 1;
        private static final String DATA_KEY_REG_ID = "device_id";

        public static boolean register(String userIdentity, String regid, boolean isReturning) {
            return new RegIdRequest(userIdentity, regid, isReturning).getResponse().isSuccessful();
        }

        /**
         * For returning users, the URL gets an analytics_identity_override query parameter
         * carrying their identity. New users get the bare version 1 "device-ids" URL. Both send
         * the ID as "device_id".
         */
        private RegIdRequest(String userIdentity, String regid, boolean isReturning) {
            super(
                    isReturning
                            ? BrUrlBuilder.build(API_VERSION, API_PATH, new Pair<String, String>("analytics_identity_override", userIdentity))
                            : new BrUrlBuilder().setVersion(API_VERSION).setPath(API_PATH).toString(),
                    new Pair<String, Object>(DATA_KEY_REG_ID, regid)
            );
        }
    }
}
