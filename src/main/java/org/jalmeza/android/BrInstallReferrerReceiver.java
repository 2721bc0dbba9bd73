/*
 * Passes each received broadcast first to Mixpanel's InstallReferrerReceiver and then to Branch's
 * InstallListener, each a fresh instance given the same Context and Intent.
 */
package org.jalmeza.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mixpanel.android.mpmetrics.InstallReferrerReceiver;

import io.branch.referral.InstallListener;

public final class BrInstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new InstallReferrerReceiver().onReceive(context, intent);
        new InstallListener().onReceive(context, intent);
    }

}
