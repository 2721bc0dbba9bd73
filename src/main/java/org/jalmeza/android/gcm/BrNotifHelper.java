/*
 * Turns an incoming push message bundle into either a heartbeat call or a visible notification,
 * and records analytics for it. processNotification first drops messages meant only for
 * never-logged-in users when the user is returning. Heartbeats go on an AsyncTask, with every
 * bundle entry, to the version 1 "heartbeat" endpoint. Other messages become a notification whose
 * tap opens UrlResolverActivity with the whole bundle as extras. buildNotification reads the
 * title, text and picture URL back from that intent, and trackPushNotif sends the same fields to
 * BrMixpanel when a notification is displayed or clicked.
 */
package org.jalmeza.android.gcm;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jalmeza.android.R;
import org.jalmeza.android.UrlResolverActivity;
import org.jalmeza.android.User;
import org.jalmeza.android.analytics.BrMixpanel;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.api.VoidRequest;

/**
 * Helper that provides an intent for the notification's click action,
 * retrieves the image url, and notifies GCM heartbeat notifications.
 */
public final class BrNotifHelper {

    public static final String ACTION = "org.jalmeza.android.PushNotif";
    private static final String BUNDLE_KEY_HEARTBEAT = "org.jalmeza.android.PushNotifHeartbeat";
    private static final String BUNDLE_KEY_NOTIF_NEVER_LOGGED_IN = "org.jalmeza.android.PushNotifNeverLoggedIn";

    private static final String BUNDLE_KEY_CAMPAIGN = "campaign";
    private static final String BUNDLE_KEY_CUSTOMER_IO_SUBJECT = "customerIoSubject";

    private static final String ANALYTICS_PUSH_NOTIF_DISPLAYED = "push_notification_displayed";
    public static final String ANALYTICS_PUSH_NOTIF_CLICK = "push_notification_clicked";

    public static final String BUNDLE_KEY_LINK_URL = "linkUrl";
    private static final String BUNDLE_KEY_TITLE = "title";
    private static final String BUNDLE_KEY_TEXT = "text";
    private static final String BUNDLE_KEY_PIC_URL = "picUrl";
    private static final String BUNDLE_KEY_NOTIFICATION_ID = "notificationId";

    public static void processNotification(final Context context, final Bundle data) {
        // Bundle values arrive as strings. Boolean.valueOf is true only for "true" in any letter
        // case, so a missing or malformed flag counts as false.
        boolean loggedOutNotif = Boolean.valueOf(data.getString(BUNDLE_KEY_NOTIF_NEVER_LOGGED_IN, "false"));
        // The message is skipped only when it is flagged for never-logged-in users and the user is
        // returning; every unflagged message continues.
        if(! loggedOutNotif || ! User.isReturning(context)) {
            boolean isHeartbeat = Boolean.valueOf(data.getString(BUNDLE_KEY_HEARTBEAT, "false"));
            if (isHeartbeat) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        HeartbeatRequest.notify(data);
                        return null;
                    }
                }.execute();
            }
            else {
                // Messages without a parseable ID all share ID 1, so each one replaces the last
                // notification shown with that ID. A distinct "notificationId" value such as "7"
                // lets a message stand alongside the others.
                int notificationId = 1;
                try {
                    notificationId = Integer.parseInt(data.getString(BUNDLE_KEY_NOTIFICATION_ID, "1"));
                } catch (NumberFormatException e) {
                    // Not a number; keep the shared ID.
                }

                // The custom action and the full bundle let the click target recognise a push tap
                // and read linkUrl and the analytics fields.
                final Intent intent = UrlResolverActivity.getIntent(context)
                        .setAction(BrNotifHelper.ACTION)
                        .putExtras(data);

                @SuppressWarnings("deprecation")
                Notification notification = buildNotification(context, intent);

                try {
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                            .notify(notificationId, notification);

                    // This is tracked only after notify succeeds, so a SecurityException skips
                    // both the notification and its "displayed" event.
                    BrNotifHelper.trackPushNotif(
                            BrNotifHelper.ANALYTICS_PUSH_NOTIF_DISPLAYED, data
                    );
                } catch(SecurityException e) {
                    // Not allowed to notify; proceed with no notification.
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static Notification buildNotification(Context context, Intent intent) {
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(intent.getStringExtra(BUNDLE_KEY_TITLE))
                .setContentText(intent.getStringExtra(BUNDLE_KEY_TEXT))
                .setAutoCancel(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = builder.setColor(context.getResources().getColor(R.color.primary));
        }

        // The large icon is fetched synchronously on the calling thread. An IOException just
        // leaves the notification without a large icon, and so does a stream that does not decode
        // to a bitmap.
        final String picUrl = intent.getStringExtra(BUNDLE_KEY_PIC_URL);

        if (picUrl != null && picUrl.length() != 0) {
            try {
                URL url = new URL(picUrl);
                InputStream stream = url.openStream();
                try {
                    Bitmap largeIcon = BitmapFactory.decodeStream(stream);
                    if(largeIcon != null)
                        builder.setLargeIcon(largeIcon);
                } finally {
                    // The stream is closed in finally, so it is released even when decoding
                    // throws.
                    stream.close();
                }
            } catch (IOException e) {
                // No network signal / bad image url... No action required
            }
        }

        Notification notification;

        // On API 16 and up, the pending intent is built from a back stack of the target's parent
        // activities, so pressing Back from the opened screen leads into the app. Older releases
        // use a plain activity PendingIntent and the older getNotification call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse the same
            // PendingIntent and replace its extras. An older notification still on screen
            // therefore opens with the newest bundle.
            final PendingIntent pending = TaskStackBuilder.create(context)
                    .addNextIntentWithParentStack(intent)
                    .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContentIntent(pending);
            notification = builder.build();
        } else {
            final PendingIntent pending = PendingIntent.getActivity(
                    context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
            );

            builder.setContentIntent(pending);
            notification = builder.getNotification();
        }
        return notification;
    }

    public static void trackPushNotif(String displayedOrClicked, Bundle data) {
        // A null bundle still records the event, just without any properties.
        if(data != null) {
            BrMixpanel.trackAction(displayedOrClicked,
                    new Pair(BUNDLE_KEY_TITLE, data.getString(BrNotifHelper.BUNDLE_KEY_TITLE)),
                    new Pair(BUNDLE_KEY_TEXT, data.getString(BrNotifHelper.BUNDLE_KEY_TEXT)),
                    new Pair(BUNDLE_KEY_LINK_URL, data.getString(BrNotifHelper.BUNDLE_KEY_LINK_URL)),
                    new Pair(BUNDLE_KEY_CAMPAIGN, data.getString(BUNDLE_KEY_CAMPAIGN)),
                    new Pair(BUNDLE_KEY_CUSTOMER_IO_SUBJECT, data.getString(BUNDLE_KEY_CUSTOMER_IO_SUBJECT))
            );
        }
        else {
            BrMixpanel.trackAction(displayedOrClicked);
        }
    }

    private static final class HeartbeatRequest extends VoidRequest {
        private static final String API_PATH = "heartbeat";
        private static final int API_VERSION = 1;

        /**
         * Copies every bundle key and value into the request's pairs, so the server receives the
         * heartbeat message as it arrived. The call blocks, and its response is ignored.
         */
        public static void notify(Bundle notifData) {
            List<Pair<String, Object>> data = new ArrayList<>();
            for(String key : notifData.keySet()) {
                data.add(new Pair<String, Object>(key, notifData.get(key)));
            }
            new HeartbeatRequest(data).getResponse();
        }

        private HeartbeatRequest(List<Pair<String, Object>> data) {
            super(new BrUrlBuilder().setVersion(API_VERSION).setPath(API_PATH).toString(), data);
        }
    }
}
