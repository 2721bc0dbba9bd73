/*
 * Base activity that reports its visible lifetime to BrAnalytics, activating after onStart and
 * deactivating after onStop, so subclasses are tracked automatically.
 */
package org.jalmeza.android;

import androidx.appcompat.app.AppCompatActivity;

import org.jalmeza.android.analytics.BrAnalytics;

public abstract class BrTrackedActivity extends AppCompatActivity {

    // Track our activity state for use with Analytics
    @Override
    protected void onStart() {
        super.onStart();
        BrAnalytics.activate(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BrAnalytics.deactivate(this);
    }
}
