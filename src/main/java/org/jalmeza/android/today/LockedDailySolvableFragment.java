/*
 * The paywall preview shown instead of a daily problem when it is locked. newInstance copies the
 * info's slug, track, title and body into string arguments. onCreateView rebuilds a
 * DailyProblemInfo from those arguments, fills in the track and title, renders the body as HTML,
 * and wires the subscribe button to the paywall. It also logs a blocked-problem analytics event
 * each time the view is created.
 */
package org.jalmeza.android.today;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jalmeza.android.BrFragment;
import org.jalmeza.android.R;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.payment.PaywallActivity;
import org.jalmeza.android.web.EmbeddedWebView;

public final class LockedDailySolvableFragment extends BrFragment {

    private static final String ARG_TRACK = "org.jalmeza.android.DailyProblemTrack";
    private static final String ARG_TITLE = "org.jalmeza.android.DailyProblemTitle";
    private static final String ARG_BODY = "org.jalmeza.android.DailyProblemBody";
    private static final String ARG_SLUG = "org.jalmeza.android.DailyProblemSlug";

    @SuppressWarnings("WeakerAccess")
    public LockedDailySolvableFragment() {

    }

    static LockedDailySolvableFragment newInstance(@NonNull DailyProblemInfo info) {
        LockedDailySolvableFragment frag = new LockedDailySolvableFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SLUG, info.slug);
        args.putString(ARG_TRACK, info.track);
        args.putString(ARG_TITLE, info.title);
        args.putString(ARG_BODY, info.body);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These are the arguments written by newInstance, read back under the same four keys.
        Bundle args = getArgs();
        // locked is hard-coded to true, because the shown code only creates this fragment when
        // info.locked is set.
        DailyProblemInfo info = new DailyProblemInfo(
                args.getString(ARG_SLUG),
                args.getString(ARG_TRACK),
                args.getString(ARG_TITLE),
                args.getString(ARG_BODY),
                true);
        View v = inflater.inflate(R.layout.daily_problem_locked, container, false);
        ((TextView) v.findViewById(R.id.tvDailyProblemTrack)).setText(info.track);
        ((TextView) v.findViewById(R.id.tvDailyProblemTitle)).setText(info.title);
        ((EmbeddedWebView) v.findViewById(R.id.webDailyProblemBody)).renderHtml(String.format("<div id=\"dp-mainbody\" class=\"dp-mainbody\">%s</div>", info.body));
        v.findViewById(R.id.tvDailyProblemSubscribeNow).setOnClickListener(v1 -> PaywallActivity.start(LockedDailySolvableFragment.this));
        // Fires on every onCreateView, so recreating the view, for example on rotation, logs the
        // blocked problem again.
        BrAnalytics.trackBlockedDailyProblem(requireContext(), info.slug);
        return v;
    }
}
