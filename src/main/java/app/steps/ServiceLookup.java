/*
 * A ClickAction whose kind picks what invoke returns from the captured object. Kind 0 hands a
 * StepData to StepData.d, kind 1 reads a SettingsViewModel's lazy CacheStore, and kind 2 returns a
 * ClientHolder's client value. Kinds 3 and 4 pass a Throwable or a Bundle to static Braze helpers,
 * and any other kind passes a String to z_2.a.
 */
package app.steps;

import android.os.Bundle;

import cache.CacheStore;

import com.braze.managers.m_2;
import com.braze.push.BrazeNotificationActionUtils;
import com.braze.storage.z_2;
import com.braze.ui.actions.brazeactions.steps.StepData;

import functions.ClickAction;

import lambdas.SettingsViewModel;

import network.ClientHolder;

import okhttp3.Call;

public final class ServiceLookup implements ClickAction {

    public final int kind;

    public final Object obj;

    public ServiceLookup(Object obj, int i) {
        this.kind = i;
        this.obj = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return StepData.d((StepData) this.obj);
            case 1:
                // getValue on lazyState yields the store, so the first call here may be the one
                // that creates it.
                return (CacheStore) ((SettingsViewModel) this.obj).components.lazyState.getValue();
            case 2:
                return (Call.Factory) ((ClientHolder) this.obj).client.value;
            case 3:
                return m_2.b((Throwable) this.obj);
            case 4:
                return BrazeNotificationActionUtils.h((Bundle) this.obj);
            default:
                return z_2.a((String) this.obj);
        }
    }
}
