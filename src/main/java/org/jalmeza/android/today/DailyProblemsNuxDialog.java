/*
 * A titleless introduction dialog for daily problems, with its variant picked by an int type
 * stored in the arguments. onCreateView reads the type, and the close button always dismisses. NEW
 * keeps the layout's title, RETURNING swaps the title, and POTW swaps the title, reveals an extra
 * text view, and makes the go-to button open the daily-problems web page before dismissing.
 */
package org.jalmeza.android.today;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jalmeza.android.R;
import org.jalmeza.android.url.UrlResolverActivity;

public final class DailyProblemsNuxDialog extends DialogFragment {
    public static final String TAG = "DailyProblemsNuxDialog";
    private static final String ARG_TYPE = "org.jalmeza.android.DailyProblemsNuxType";

    @SuppressWarnings("WeakerAccess")
    public DailyProblemsNuxDialog() {

    }

    /**
     * The type is stored as a plain int, since the annotation only exists at compile time.
     */
    public static DailyProblemsNuxDialog newInstance(@Type int type) {
        final Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        final DailyProblemsNuxDialog frag = new DailyProblemsNuxDialog();
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // With no arguments this falls back to NEW. With arguments but no key, getInt returns 0,
        // which also equals NEW.
        @Type final int type = args != null ? args.getInt(ARG_TYPE) : Type.NEW;
        final View v = inflater.inflate(R.layout.daily_problems_nux, container, false);
        v.findViewById(R.id.bCloseX).setOnClickListener(view -> dismiss());
        final TextView titleView = v.findViewById(R.id.tvDailyProblemsNuxTitle);
        final View gotoView = v.findViewById(R.id.tvDailyProblemsNuxGoto);
        // A type value outside the three constants matches no case: the layout's title stays and
        // the go-to view gets no click listener.
        switch (type) {
            case Type.NEW: {
                gotoView.setOnClickListener(view -> dismiss());
                break;
            }
            case Type.RETURNING: {
                titleView.setText(R.string.daily_problems_nux_title_returning);
                gotoView.setOnClickListener(view -> dismiss());
                break;
            }
            case Type.POTW: {
                titleView.setText(R.string.daily_problems_nux_title_returning);
                v.findViewById(R.id.tvDailyProblemsPotwNux).setVisibility(View.VISIBLE);
                gotoView.setOnClickListener(view -> {
                    // Opens the daily-problems page through the app's URL resolver; the dialog is
                    // dismissed right after starting it.
                    UrlResolverActivity.start(view.getContext(), "https://learning.example/daily-problems/", false);
                    dismiss();
                });
                break;
            }
        }
        return v;
    }

    /**
     * Source-retention int constants used to constrain the type parameter; the values 0, 1 and 2
     * are what actually travel in the Bundle.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int NEW = 0;
        int RETURNING = 1;
        int POTW = 2;
    }
}
