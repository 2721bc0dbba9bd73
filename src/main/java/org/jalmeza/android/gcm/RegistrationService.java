/*
 * Registers this device's GCM token with the backend's device-ids endpoint in a background
 * JobIntentService job. One start variant always enqueues the job; the other enqueues it only when
 * the last attempt is stored as failed. The job first checks that the WebView CookieManager can be
 * obtained, then loads the current user, fetches a token for the sender id, and posts it. For
 * returning users it also adds the user's analytics identity. The outcome is stored in default
 * shared preferences under PREF_REGISTERED, which the prefs-based start reads.
 */
package org.jalmeza.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AndroidRuntimeException;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import org.jalmeza.android.User;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.api.ApiDatum;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.api.GetParam;
import org.jalmeza.android.api.VoidRequest;
import org.jalmeza.android.login.UserSelfRequest;
import org.jalmeza.android.utils.BrUtils;
import org.jalmeza.android.utils.Secret;

/** registers the device token with the backend; started again from {@link TokenService#onTokenRefresh()}*/
public final class RegistrationService extends JobIntentService {
    /**
     * JobIntentService needs the same job id for every enqueueWork call for this class.
     */
    private static final int JOB_ID = 2000;

    private static final String PREF_REGISTERED = "org.jalmeza.android.GCMRegistered";

    public static void start(@NonNull Context context) {
        try {
            enqueueWork(context, RegistrationService.class, JOB_ID, new Intent(context, RegistrationService.class)); // start the service
        }
        catch (NullPointerException e) {
            // ignored, registration is retried on the next start
        }
    }

    public static void start(@NonNull Context context, @NonNull SharedPreferences prefs) {
        // Only a stored false enqueues the job. With no stored value the default true skips it, so
        // a first registration needs start(context).
        if (!prefs.getBoolean(PREF_REGISTERED, true)) start(context);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            // When the CookieManager can't be obtained, the job ends after tracking the exception,
            // and the preference is left unchanged.
            CookieManager.getInstance();
        } catch (AndroidRuntimeException e) {
            BrAnalytics.trackException(e);
            return;
        }

        UserSelfRequest userSelfRequest = new UserSelfRequest();
        BrApiResponse<UserSelfRequest.Data> response = userSelfRequest.getResponse();
        // An unsuccessful response or no user ends the job without touching the stored flag.
        if (!response.isSuccessful() || response.data.user == null) return;

        // Without Play Services no token can be fetched, so nothing is attempted or stored.
        if (BrUtils.hasGooglePlayServices(this)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            try {
                String gcmSenderId = new Secret()._7()._8()._5()._2()._7()._0()._7()._1()._4()._0()._7()._5().toString();
                String deviceId = InstanceID.getInstance(this).getToken(gcmSenderId, "GCM");
                boolean registered;
                if (User.isReturning(this))
                    registered = RegIdRequest.register(deviceId, response.data.user.getIdentity());
                else
                    registered = RegIdRequest.register(deviceId);
                // A false result lets a later start(context, prefs) retry the registration.
                prefs.edit().putBoolean(PREF_REGISTERED, registered).apply();
            } catch (IOException | SecurityException e) {
                // A failed token fetch counts as not registered, so the prefs-based start retries
                // it.
                prefs.edit().putBoolean(PREF_REGISTERED, false).apply();
            }
        }
    }

    /**
     * Sends the token as the device_id body field to version 1 of device-ids. The identity variant
     * also adds the analytics_identity_override query parameter.
     */
    private static final class RegIdRequest extends VoidRequest {
        private static final String API_PATH = "device-ids";
        private static final int API_VERSION = 1;

        private static final String DATA_TOKEN = "device_id";

        static boolean register(@NonNull final String deviceId) {
            RegIdRequest request = new RegIdRequest(deviceId);
            return request.getResponse().isSuccessful();
        }

        static boolean register(@NonNull final String deviceId, @NonNull final String aliasId) {
            RegIdRequest request = new RegIdRequest(deviceId, aliasId);
            return request.getResponse().isSuccessful();
        }

        private RegIdRequest(@NonNull String deviceId) {
            super(new BrUrlBuilder().setVersion(API_VERSION).setPath(API_PATH).toString(), new ApiDatum(DATA_TOKEN, deviceId));
        }

        private RegIdRequest(@NonNull String deviceId, @NonNull String aliasId) {
            super(new BrUrlBuilder().setVersion(API_VERSION).setPath(API_PATH).setQuery(new GetParam("analytics_identity_override", aliasId)).toString(), new ApiDatum(DATA_TOKEN, deviceId));
        }
    }
}
