/*
 * Decides once per process whether to show a rating prompt, then shows it at most once ever.
 * initialize builds the single instance, whose constructor counts launches, records the first
 * launch time in default shared preferences and sets the askForRating flag. askForRating later
 * reads that flag, marks the prompt as shown and builds the dialog. initialize must run before
 * askForRating, otherwise the prompt call does nothing. A rating of five opens the store page,
 * while a lower rating reveals a feedback section that composes an email.
 */
package org.jalmeza.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.utils.BrUtils;

public final class BrAppRater {

    private static final String FEEDBACK_EMAIL = "feedback@learning.example";
    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 7;
    /**
     * Three days in milliseconds: 3 * 24 * 60 * 60 * 1000 = 259,200,000, which still fits in an
     * int.
     */
    private static final int MS_UNTIL_PROMPT = DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000;

    private static final String PREF_LAUNCHES = "org.jalmeza.android.AppRaterLaunchCount";
    private static final String PREF_FIRST_LAUNCH = "org.jalmeza.android.AppRaterDateFirstLaunch";
    private static final String PREF_SHOWN = "org.jalmeza.android.AppRaterShown";

    private static final String ANALYTICS_SHOW_DIALOG = "show_rate_dialog";
    private static final String ANALYTICS_RATE_NOW = "rate_dialog_yes";
    private static final String ANALYTICS_RATE_NEVER = "rate_dialog_never";
    private static final String ANALYTICS_SEND_FEEDBACK = "rate_dialog_feedback";

    private static BrAppRater instance;

    /**
     * Set only by the constructor when both thresholds are met, and cleared by the first
     * askForRating call, so the dialog appears at most once per process.
     */
    private boolean askForRating;

    /**
     * Only the first call creates the instance; later calls keep the decision already made for
     * this process.
     */
    static synchronized void initialize(@NonNull Context context) {
        if (instance == null) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            instance = new BrAppRater(prefs);
        }
    }

    private BrAppRater(@NonNull SharedPreferences prefs) {
        // Once the prompt has been shown, launches are no longer counted and the flag stays false.
        if (prefs.getBoolean(PREF_SHOWN, false)) {
            askForRating = false;
        } else {
            final SharedPreferences.Editor editor = prefs.edit();

            final long launchCount = prefs.getLong(PREF_LAUNCHES, 0) + 1;
            editor.putLong(PREF_LAUNCHES, launchCount);

            final long now = System.currentTimeMillis();
            final long dateFirstLaunch = prefs.getLong(PREF_FIRST_LAUNCH, 0);
            // A stored 0 means no first launch is recorded yet, so that launch only records the
            // time and can never prompt. Example: launch 7 on day 2 does not prompt, while launch
            // 8 on day 3 does.
            if (dateFirstLaunch == 0) {
                editor.putLong(PREF_FIRST_LAUNCH, now);
            } else {
                if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
                    if (now >= dateFirstLaunch + MS_UNTIL_PROMPT) {
                        askForRating = true;
                    }
                }
            }
            editor.apply();
        }
    }

    static public void askForRating(final Context context) {
        if (instance != null && instance.askForRating) {
            // PREF_SHOWN is written before the dialog is built, so the prompt never returns on
            // later launches even if the user ignores it.
            instance.askForRating = false;
            final SharedPreferences.Editor editor =
                    PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean(PREF_SHOWN, true);
            editor.apply();

            final AlertDialog.Builder builder = new AlertDialog.Builder(context,
                    R.style.Theme_MaterialComponents_Light_Dialog_Alert)
                    .setTitle(R.string.rate_dialog_title)
                    .setNegativeButton(R.string.rate_dialog_dismiss,
                            (query, which) -> BrAnalytics.trackAction(context, ANALYTICS_RATE_NEVER));

            final AlertDialog dialog = builder.create();
            final LayoutInflater inflater = LayoutInflater.from(context);
            @SuppressLint("InflateParams") final View view =
                    inflater.inflate(R.layout.dialog_rate, null);

            final RatingBar ratingBar = view.findViewById(R.id.ratingBar);
            // Fires on every rating change. Any value below 5 keeps the dialog open and wires the
            // feedback button, while exactly 5 dismisses the dialog at once.
            ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
                if (rating < 5f) {
                    view.findViewById(R.id.llLeaveFeedback).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.bYes).setOnClickListener(query -> {
                        BrAnalytics.trackAction(context, ANALYTICS_SEND_FEEDBACK);

                        final String subject = context.getString(R.string.feedback_subject);
                        final String message = context.getString(R.string.feedback_message);
                        BrUtils.mailto(context, context.getString(R.string.feedback_chooser_title),
                                FEEDBACK_EMAIL, subject, message);

                        dialog.dismiss();
                    });
                } else {
                    BrActivity.startPlayStore(context);

                    BrAnalytics.trackAction(context, ANALYTICS_RATE_NOW);

                    dialog.dismiss();
                }
            });

            dialog.setView(view);
            dialog.show();

            BrAnalytics.trackAction(context, ANALYTICS_SHOW_DIALOG);
        }
    }
}
