package org.jalmeza.android.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Handles received GCM notifications and hands them off to {@link GcmIntentService}
 */
public final class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    /**
     * The service must call completeWakefulIntent to release the wake lock that
     * startWakefulService takes.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Explicitly specify that GcmIntentService will handle the intent.
        ComponentName comp = new ComponentName(context, GcmIntentService.class);

        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        // Marks the broadcast as handled for any later ordered receivers.
        setResultCode(Activity.RESULT_OK);
    }
}
