/*
 * Hosts the featured problems screen once the user is logged in. It sets up a toolbar with an up
 * button and a title, then places a PotwFragment in the container. On its first run on a device it
 * also shows the daily-problems introduction dialog. A stored preference flag keeps that dialog to
 * a single showing.
 */
package org.jalmeza.android.potw;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import org.jalmeza.android.BrActivity;
import org.jalmeza.android.R;
import org.jalmeza.android.today.DailyProblemsNuxDialog;

public final class PotwActivity extends BrActivity {
    private static final String PREF_DAILY_PROBLEMS_NUX_POTW = "org.jalmeza.android." +
            "DailyProblemsNuxPotw";

    public static Intent getIntent(@NonNull Context context) {
        return new Intent(context, PotwActivity.class);
    }

    @Override
    protected void onUserLoggedIn() {
        setContentView(R.layout.potw_activity);
        setSupportActionBar(findViewById(R.id.toolbarPotw));
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowTitleEnabled(true);
            setTitle(R.string.potw_title);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The replace runs at once through executePendingTransactions. An IllegalStateException,
        // for example from a commit after state was saved, is dropped and the screen stays without
        // the fragment.
        try {
            fragmentManager.beginTransaction()
                    .replace(R.id.flPotw, PotwFragment.Companion.newInstance(null), "PotwFragment")
                    .commit();
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException ignored) {
        }

        // Show NUX once.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag defaults to false, so the dialog appears on the first visit. It is set to true
        // straight after showing, so it never shows again. apply() writes the flag in the
        // background.
        if (!prefs.getBoolean(PREF_DAILY_PROBLEMS_NUX_POTW, false)) {
            DailyProblemsNuxDialog.newInstance(2).show(
                    getSupportFragmentManager(),
                    "DailyProblemsNuxDialog"
            );
            prefs.edit().putBoolean(PREF_DAILY_PROBLEMS_NUX_POTW, true).apply();
        }
    }
}
