/*
 * Hosts the problem-of-the-week screen: setupContent builds the toolbar and title, places a
 * PotwFragment that has no week argument, then shows the daily-problems intro dialog once per
 * install.
 */
package org.jalmeza.android.ui.drawer.potw;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.DialogFragment;

import app.core.shared.ui.base.BaseActivity;

import b.m.a.E;
import b.m.a.n;
import b.m.a.v;

import c.g.c.e.b_2;

import e.f.b.i_2;

import org.jalmeza.android.R;
import org.jalmeza.android.ui.today.dailychallenge.DailyChallengesNuxDialogFragment;

public final class PotwActivity extends BaseActivity {
	public static final Intent createIntent(Context context) {
		// A null context never returns an intent: the branch ends in `throw null`.
		if (context == null) {
			i_2.a("context");
			throw null;
		}
		return new Intent(context, PotwActivity.class);
	}

	@Override
	public void setupContent() {
		setContentView(R.layout.potw_activity);
		b_2.a(this, false);
		a(getToolbar());
		b.b.a.a_2 actionBar = x();
		if (actionBar != null) {
			actionBar.c(true);
			actionBar.d(true);
			actionBar.a(R.string.potw_title);
		}
		// An IllegalStateException from adding the fragment is swallowed, so the activity still
		// gets as far as the intro check.
		try {
			n fragmentManager = s();
			i_2.a((Object) fragmentManager, "supportFragmentManager");
			E transaction = new b.m.a.a_2((v) fragmentManager);
			i_2.a((Object) transaction, "beginTransaction()");
			// Passing a null Uri makes the fragment's week argument null.
			transaction.a(R.id.flPotw, PotwFragment.factory.newInstance(null), "PotwFragment");
			transaction.c();
		} catch (IllegalStateException unused) {
		}
		// show the daily problems intro only once
		if (!b_2.h(this).getBoolean("org.jalmeza.android.DailyProblemsNuxPotw", false)) {
			DialogFragment dialog = DailyChallengesNuxDialogFragment.newInstance(2);
			n manager = s();
			dialog.ga = false;
			dialog.ha = true;
			E dialogTransaction = manager.a();
			dialogTransaction.a(0, dialog, "DailyChallengesNuxDialogFragment", 1);
			dialogTransaction.a();
			// The flag is saved as soon as the dialog is queued, so later setupContent calls skip
			// the dialog even if it was never dismissed.
			SharedPreferences.Editor editor = b_2.h(this).edit();
			i_2.a((Object) editor, "editor");
			editor.putBoolean("org.jalmeza.android.DailyProblemsNuxPotw", true);
			editor.apply();
		}
	}
}
