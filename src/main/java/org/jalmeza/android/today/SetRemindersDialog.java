/*
 * Shows a title-less dialog where the user picks which reminder tracks are on and the time
 * reminders are sent, then posts that choice to the server. newInstance packs the ReminderInfo
 * into the fragment arguments, and onCreateView reads it back. onCreateView then builds one toggle
 * row per track and a spinner of times, keeping the user's edits in the tracks map and the time
 * field. The save button turns those two pieces of state into a ReminderTask. That task sends a
 * RemindersRequest with the ids of the tracks that are on and the chosen send time, and the dialog
 * closes at once.
 */
package org.jalmeza.android.today;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.jalmeza.android.R;
import org.jalmeza.android.api.ApiDatum;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.api.VoidRequest;
import org.jalmeza.android.utils.BrSimpleAsyncTask;
import org.jalmeza.android.utils.BrUi;
import org.jalmeza.android.web.WebActivity;

public final class SetRemindersDialog extends DialogFragment {

    private static final String ARG_REMINDER_INFO = "org.jalmeza.android.DailyProblems.ReminderInfo";

    /**
     * Fragment tag that TodayAdapter passes to show() when it opens this dialog.
     */
    static final String TAG = "DailyProblemsNuxDialog";

    /**
     * The info travels as a Serializable argument, which is why ReminderInfo, Time and Track
     * implement Serializable; the fragment manager can rebuild the dialog from these arguments.
     */
    static SetRemindersDialog newInstance(
            @NonNull TodayRequest.ReminderInfo reminderInfo
    ) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_REMINDER_INFO, reminderInfo);
        SetRemindersDialog dialog = new SetRemindersDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Current on/off state per track id, seeded from each Track's checked flag and flipped by row
     * clicks; a missing key reads as false, and tracks that share an id share one entry.
     */
    private final SparseBooleanArray tracks = new SparseBooleanArray();

    /**
     * Server value of the chosen Time, written only by the spinner listener; it stays null until
     * the spinner reports a selection.
     */
    private String time;

    @Override @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog's content is set, so it is
        // done here, right after the base dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // Get arguments
        Bundle args = getArguments();
        // Without arguments or reminder info there is nothing to show, so the dialog closes itself
        // and returns no view.
        if (args == null) {
            dismiss();
            return null;
        }
        TodayRequest.ReminderInfo reminderInfo = (TodayRequest.ReminderInfo) args.getSerializable(
                ARG_REMINDER_INFO);
        if (reminderInfo == null) {
            dismiss();
            return null;
        }
        Context context = requireContext();

        // Inflate layout
        View view = inflater.inflate(R.layout.daily_problems_set_reminders, container, false);
        view.findViewById(R.id.bCloseX).setOnClickListener((v) -> dismiss());

        // Set up track views
        LinearLayout tracksList = view.findViewById(R.id.llRemindersTracksList);
        for (final TodayRequest.Track track : reminderInfo.tracks) {
            tracks.put(track.id, track.on);
            View trackView = inflater.inflate(
                    R.layout.daily_problems_set_reminders_track,
                    tracksList,
                    false
            );
            ((TextView) trackView.findViewById(R.id.tvDailyProblemsSetReminderTrack)).setText(track.name);
            final TextView toggleView = trackView.findViewById(R.id.tvDailyProblemsSetReminderToggle);
            toggleView.setText(
                    track.on ? R.string.daily_problems_set_reminders_on : R.string.daily_problems_set_reminders_off
            );
            // Reads the live state from the map rather than track.on, so each tap flips it: a
            // track that loaded as on shows off after one tap and on again after two.
            trackView.setOnClickListener((v) -> {
                boolean on = tracks.get(track.id);
                toggleView.setText(on ?
                        R.string.daily_problems_set_reminders_off :
                        R.string.daily_problems_set_reminders_on
                );
                tracks.put(track.id, !on);
            });
            tracksList.addView(trackView);
        }

        // Set up time picker
        List<String> timeStrings = new ArrayList<>();
        // Index of the Time flagged selected; if several are flagged the last one wins, and with
        // none the spinner starts at 0. Example: flags false, true, true give 2.
        int selected = 0;
        int pos = 0;
        for (TodayRequest.Time t : reminderInfo.times) {
            timeStrings.add(t.name);
            if (t.selected) {
                selected = pos;
            }
            pos++;
        }
        ArrayAdapter<String> timesAdapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_item,
                timeStrings
        );
        Spinner timeSpinner = view.findViewById(R.id.spinRemindersTimes);
        timeSpinner.setAdapter(timesAdapter);
        timeSpinner.setSelection(selected);
        timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes reminderInfo.times directly, which works because timeStrings
                // was filled from that array in the same order.
                time = reminderInfo.times[position].time;
            }

            @Override public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Set up change timezone link
        ((TextView) view.findViewById(R.id.tvRemindersChangeTimezone)).setOnClickListener((v) -> {
            // Opens the timezone page in WebActivity and closes the dialog without saving
            // anything.
            WebActivity.start(context, "https://learning.example/profile/selecttimezone/");
            dismiss();
        });

        // Save the reminder settings
        view.findViewById(R.id.bRemindersSave).setOnClickListener((v) -> {
            // This local list shadows the tracks field, hence this.tracks for the map below. Ids
            // are collected in reminderInfo.tracks order, only for tracks currently on; an empty
            // list is still sent.
            List<Integer> tracks = new ArrayList<>();
            for (TodayRequest.Track track : reminderInfo.tracks) {
                if (this.tracks.get(track.id)) {
                    tracks.add(track.id);
                }
            }
            // The task is started and the dialog dismissed at once, without waiting for the
            // request's result.
            new ReminderTask(time, tracks).execute();
            dismiss();
        });

        // Set up release time text
        ((TextView) view.findViewById(R.id.tvRemindersReleaseTime))
                .setText(BrUi.format(
                                context,
                                R.string.daily_problems_set_reminders_release,
                                reminderInfo.releaseTime
                        ));

        return view;
    }

    /**
     * Carries the save payload to RemindersRequest; being a static nested class, it holds no
     * reference to the dialog, which is dismissed right after execute.
     */
    private static final class ReminderTask extends BrSimpleAsyncTask {

        private final String sendTime;

        private final List<Integer> tracks;

        ReminderTask(String sendTime, List<Integer> tracks) {
            this.sendTime = sendTime;
            this.tracks = tracks;
        }

        @Override protected void run() {
            // Builds and sends the request; its response is not used here.
            new RemindersRequest(sendTime, tracks).getEmptyResponse();
        }

    }

    private static final class RemindersRequest extends VoidRequest {

        private static final int API_VERSION = 1;

        private static final String API_PATH = "reminders";

        private static final String API_KEY_TIME = "send_time";

        private static final String API_KEY_TRACKS = "tracks";

        /**
         * The endpoint is built under TodayRequest.API_PATH with the reminders segment at API
         * version 1, and the request carries the track id list and the send time under the keys
         * above.
         */
        private RemindersRequest(String sendTime, List<Integer> tracks) {
            super(
                    new BrUrlBuilder()
                            .setVersion(API_VERSION)
                            .setPath(TodayRequest.API_PATH, API_PATH)
                            .toString(),
                    new ApiDatum(API_KEY_TRACKS, tracks),
                    new ApiDatum(API_KEY_TIME, sendTime)
            );
        }

    }

}
