/*
 * Shows a date picker for a birthday and hands the chosen date back to the fragment set as its
 * target. newInstance stores the previous date, if there is one, in the arguments. onCreateDialog
 * opens on that date or on a default and limits the selectable range. onDateSet delivers the year,
 * the zero-based month and the day through the target's onActivityResult.
 */
package org.jalmeza.android.login;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;

import java.util.Calendar;

public final class BirthdayDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    static final String TAG = "BirthdayDialogFragment";

    static final String BUNDLE_KEY_YEAR = "org.jalmeza.android.login.BirthdayYear";
    static final String BUNDLE_KEY_MONTH = "org.jalmeza.android.login.BirthdayMonth";
    static final String BUNDLE_KEY_DAY = "org.jalmeza.android.login.BirthdayDay";

    /**
     * A null prev leaves the arguments empty, which makes onCreateDialog fall back to its
     * defaults.
     */
    static BirthdayDialogFragment newInstance(Calendar prev) {
        final Bundle extras = new Bundle();
        if(prev != null) {
            extras.putInt(BUNDLE_KEY_YEAR, prev.get(Calendar.YEAR));
            extras.putInt(BUNDLE_KEY_MONTH, prev.get(Calendar.MONTH));
            extras.putInt(BUNDLE_KEY_DAY, prev.get(Calendar.DAY_OF_MONTH));
        }
        final BirthdayDialogFragment inst = new BirthdayDialogFragment();
        inst.setArguments(extras);
        return inst;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar now = Calendar.getInstance();
        final int year = now.get(Calendar.YEAR);
        final Context wrappedContext;

        // Samsung devices up to API 22 get a Holo light dialog theme.
        if(Build.MANUFACTURER.equalsIgnoreCase("samsung") && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            wrappedContext = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        } else {
            wrappedContext = getActivity();
        }

        final Bundle extras = getArguments();
        final DatePickerDialog dialog = new DatePickerDialog(
                wrappedContext,
                this,
                extras.getInt(BUNDLE_KEY_YEAR, year - 17), // Prev value or min age
                extras.getInt(BUNDLE_KEY_MONTH, 0), // Prev value or Jan
                extras.getInt(BUNDLE_KEY_DAY, 1) // Prev value or first day of month
        );

        final DatePicker datePicker = dialog.getDatePicker();
        datePicker.setMaxDate(now.getTimeInMillis());
        // Reuses now for the lower bound. Only the date fields are reset, so the minimum is 1
        // January 1900 at the current time of day.
        now.set(1900, 0, 1);
        datePicker.setMinDate(now.getTimeInMillis());

        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The caller must have set a target fragment with setTargetFragment before this runs.
        // Request code 20 is fixed here and must match what the target checks for. The month is
        // passed on still zero-based.
        getTargetFragment().onActivityResult(
                20, Activity.RESULT_OK,
                new Intent()
                        .putExtra(BUNDLE_KEY_YEAR, year)
                        .putExtra(BUNDLE_KEY_MONTH, monthOfYear)
                        .putExtra(BUNDLE_KEY_DAY, dayOfMonth)
        );
    }
}
