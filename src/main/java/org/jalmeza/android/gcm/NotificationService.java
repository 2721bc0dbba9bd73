/*
 * Handles incoming GCM push messages. A message flagged for never-logged-in users is dropped when
 * the user is returning. A heartbeat message is posted back to the heartbeat API in the
 * background. Any other message is shown as a notification whose tap opens UrlResolverActivity
 * with the whole message bundle as intent extras, inside its parent task stack. Each displayed
 * notification is reported through trackPushNotif, which is public so other code can report
 * further events with the same properties and the raw payload as JSON.
 */
package org.jalmeza.android.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.android.gms.gcm.GcmListenerService;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jalmeza.android.R;
import org.jalmeza.android.User;
import org.jalmeza.android.analytics.AnalyticsProperty;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.api.VoidRequest;
import org.jalmeza.android.url.UrlResolverActivity;
import org.jalmeza.android.utils.BrSimpleAsyncTask;
import org.jalmeza.android.utils.BrUi;
import org.jalmeza.android.utils.BrUtils;

public final class NotificationService extends GcmListenerService {
    public static final String ACTION = "org.jalmeza.android.PushNotif";

    public static final String ANALYTICS_PUSH_NOTIF_CLICK = "push_notification_clicked";
    private static final String ANALYICS_NAMESPACE_PUSH_NOTIFS = "PushNotifs";
    private static final String ANALYTICS_PUSH_NOTIF_DISPLAYED = "push_notification_displayed";

    /**
     * Flags arrive as strings and are parsed with Boolean.valueOf, so any text other than "true",
     * ignoring case, counts as false.
     */
    private static final String BUNDLE_KEY_HEARTBEAT = "org.jalmeza.android.PushNotifHeartbeat";
    private static final String BUNDLE_KEY_NOTIF_NEVER_LOGGED_IN = "org.jalmeza.android.PushNotifNeverLoggedIn";

    public static final String BUNDLE_KEY_LINK_URL = "linkUrl";
    private static final String BUNDLE_KEY_CAMPAIGN = "campaign";
    private static final String BUNDLE_KEY_EMAIL_ID = "email_id";
    private static final String BUNDLE_KEY_CUSTOMER_IO_SUBJECT = "customerIoSubject";
    private static final String BUNDLE_KEY_TITLE = "title";
    private static final String BUNDLE_KEY_TEXT = "text";
    private static final String BUNDLE_KEY_NOTIFICATION_ID = "notificationId";
    private static final String BUNDLE_KEY_PIC_URL = "picUrl";

    /**
     * Analytics property that holds every key of the message serialized as one JSON object.
     */
    private static final String RAW_PUSH_NOTIF_PAYLOAD = "debug_raw_push_notif_payload";

    /**
     * On API 26 and later a notification must name a channel, so this id is both created and set
     * on the builder.
     */
    private static final String CHANNEL_ID = "brilliant_channel_01";
    private static final String CHANNEL_TITLE = "Brilliant Notification Channel";

    @Override
    public void onMessageReceived(String from, Bundle extras) {
        // A missing flag defaults to "false", so the message is shown unless it is flagged and the
        // user is returning.
        if (Boolean.valueOf(extras.getString(BUNDLE_KEY_NOTIF_NEVER_LOGGED_IN, "false")) && User.isReturning(this)) return;

        // Heartbeats never show a notification; they only echo the message fields to the server.
        if (Boolean.valueOf(extras.getString(BUNDLE_KEY_HEARTBEAT, "false"))) {
            HeartbeatRequest.notify(extras);
            return;
        }

        // Messages without a numeric id share id 1, so each one replaces the previous
        // notification. For example, "7" gives id 7, while "abc" or a missing key keeps id 1.
        int notificationId = 1;
        try {
            notificationId = Integer.parseInt(extras.getString(BUNDLE_KEY_NOTIFICATION_ID, "1"));
        } catch (NumberFormatException e) {
            // Not a number; keep the shared id.
        }
        NotificationManager notificationManager;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Recreating a channel that already exists leaves it in place, apart from updating its
            // name, so this runs on every message.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_TITLE, NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }

        // The extras are copied into the intent, so buildNotification reads the title, text and
        // picture from it and the resolver gets the link.
        Intent deepLinkIntent = UrlResolverActivity.getIntent(this).setAction(NotificationService.ACTION).putExtras(extras);
        Notification notification = buildNotification(NotificationService.this, deepLinkIntent);

        // The notification is only displayed and tracked when the system service is available.
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
            trackPushNotif(this, ANALYTICS_PUSH_NOTIF_DISPLAYED, extras);
        }
    }

    /**
     * Builds the notification from the deep-link intent's extras. The picture is downloaded
     * synchronously, so building waits until the image arrives or the download fails.
     */
    private static Notification buildNotification(@NonNull Context context, @NonNull Intent deepLinkIntent) {
        Notification.Builder notificationBuilder = new Notification.Builder(context)
                                .setSmallIcon(R.drawable.ic_logo)
                                .setColor(BrUi.getColor(context, R.color.notif_bg))
                                .setContentTitle(deepLinkIntent.getStringExtra(BUNDLE_KEY_TITLE))
                                .setContentText(deepLinkIntent.getStringExtra(BUNDLE_KEY_TEXT))
                                .setAutoCancel(true); /** to remove the notification after it is tapped */
        if (Build.VERSION.SDK_INT >= 26) notificationBuilder.setChannelId(CHANNEL_ID);

        String pictureUrl = deepLinkIntent.getStringExtra(BUNDLE_KEY_PIC_URL);
        // A missing or empty picUrl skips the large icon entirely.
        if (pictureUrl != null && pictureUrl.length() != 0) {
            try {
                // A malformed URL also throws an IOException, so it is caught below and the
                // notification is shown without a large icon.
                InputStream stream = new URL(pictureUrl).openStream();
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    if (bitmap != null) notificationBuilder.setLargeIcon(bitmap);
                } finally {
                    // Closing in finally releases the stream even when decoding throws; a failure
                    // while closing falls to the outer catch.
                    stream.close();
                }
            } catch (IOException e) {
                // shh, don't bother with it
            }
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(deepLinkIntent); /** add entire stack in the task*/
        // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one PendingIntent
        // whose extras are replaced by the latest message's.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(resultPendingIntent);
        return notificationBuilder.build();
    }

    /**
     * A null bundle is treated as empty, so every named property is null and the raw payload is
     * "{}".
     */
    public static void trackPushNotif(@NonNull Context context, String event, Bundle bundle){
         if (bundle == null) bundle = new Bundle();


        Map<String, Object> rawData = new HashMap<>();
        // Every key is copied, not just the named ones, so the raw payload holds the whole
        // message.
        for (String key : bundle.keySet()) {
            rawData.put(key, bundle.get(key));
        }

        BrAnalytics.trackAction(context,
                event,
                new AnalyticsProperty(BUNDLE_KEY_TITLE,bundle.getString(BUNDLE_KEY_TITLE)),
                new AnalyticsProperty(BUNDLE_KEY_TEXT,bundle.getString(BUNDLE_KEY_TEXT)),
                new AnalyticsProperty(BUNDLE_KEY_LINK_URL,bundle.getString(BUNDLE_KEY_LINK_URL)),
                new AnalyticsProperty(BUNDLE_KEY_CAMPAIGN,bundle.getString(BUNDLE_KEY_CAMPAIGN)),
                new AnalyticsProperty(BUNDLE_KEY_EMAIL_ID,bundle.getString(BUNDLE_KEY_EMAIL_ID)),
                new AnalyticsProperty(BUNDLE_KEY_CUSTOMER_IO_SUBJECT,bundle.getString(BUNDLE_KEY_CUSTOMER_IO_SUBJECT)),
                new AnalyticsProperty(RAW_PUSH_NOTIF_PAYLOAD,BrUtils.getGson().toJson(rawData))
                );
        
    }

    /**
     * Posts all fields of a heartbeat message as a JSON body to version 1 of the heartbeat path
     * and ignores the result.
     */
    private static final class HeartbeatRequest extends VoidRequest {
        static void notify(@NonNull final Bundle extras) {
            // The pairs are collected on the calling thread, before the task starts, and the list
            // is captured by the background task.
            final List<Pair<String, Object>> data = new ArrayList<>();
            for (String key : extras.keySet()) {
                data.add(new Pair<String, Object>(key, extras.get(key)));
            }
            new BrSimpleAsyncTask() {
                @Override
                protected void run() {
                    HeartbeatRequest request = new HeartbeatRequest(data);
                    // Errors are swallowed, so a failed heartbeat is neither reported nor retried.
                    request.getEmptyResponse();
                }
            }.execute();
        }

        private static final String API_PATH = "heartbeat";
        private static final int API_VERSION = 1;

        private HeartbeatRequest(List<Pair<String, Object>> data) {
            super(new BrUrlBuilder().setVersion(API_VERSION).setPath(API_PATH).toString(), data);
        }
    }

}
