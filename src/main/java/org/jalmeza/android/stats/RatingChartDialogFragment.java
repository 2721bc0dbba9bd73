/*
 * Shows a topic's rating history in a titleless dialog. newInstance puts the topic slug into the
 * arguments, and onCreateView starts a loader with those same arguments. RatingsLoader then either
 * fetches the topic's stats from the API for members, or reads a bundled example chart for
 * everyone else. onLoadFinished checks membership again, so it fills the view the same way the
 * loader chose its data. Members get a heading, a percentile, the chart and a zoom selector.
 * Non-members get a subscribe heading and an example chart, and the whole view opens the paywall
 * when tapped.
 */
package org.jalmeza.android.stats;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jalmeza.android.BrDialogFragment;
import org.jalmeza.android.R;
import org.jalmeza.android.User;
import org.jalmeza.android.analytics.AnalyticsProperty;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.payment.PaywallActivity;
import org.jalmeza.android.utils.BrAsyncTaskLoader;
import org.jalmeza.android.utils.BrUi;
import org.jalmeza.android.utils.BrUtils;

public final class RatingChartDialogFragment extends BrDialogFragment implements LoaderManager.LoaderCallbacks<StatsRequest.Data> {

    /**
     * Tag under which callers are expected to show this fragment.
     */
    static final String TAG = "RatingChartDialogFragment";
    private static final String ANALYTICS_CLICK_EXAMPLE_CHART = "stats_click_b2_example_chart";
    private static final String ANALYTICS_SELECT_ZOOM = "stats_click_chart_zoom";
    private static final String ANALYTICS_DATA_ZOOM = "zoom";
    /**
     * Arguments key for the topic slug; newInstance writes it and onCreateLoader reads it back.
     */
    private static final String BUNDLE_SLUG = "org.jalmeza.android.Stats.TopicSlug";

    private View progress;
    private TextView heading;
    private TextView subscribe;
    private TextView percentile;
    private TextView noRating;
    private RatingChart chart;
    private RadioGroup zoom;

    @SuppressWarnings("WeakerAccess")
    public RatingChartDialogFragment() {
    }

    static RatingChartDialogFragment newInstance(@NonNull String topicSlug) {
        RatingChartDialogFragment frag = new RatingChartDialogFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_SLUG, topicSlug);
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.stats_rating_fragment, container, false);
        progress = v.findViewById(R.id.pbStatsRating);
        heading = v.findViewById(R.id.tvStatsRatingHeading);
        subscribe = v.findViewById(R.id.tvStatsSubscribeHeading);
        percentile = v.findViewById(R.id.tvStatsRatingPercentile);
        noRating = v.findViewById(R.id.tvStatsRatingNoData);
        chart = v.findViewById(R.id.statsRatingChart);
        zoom = v.findViewById(R.id.rgStatsRatingAge);
        // getArguments() is handed through as the loader's args, which is how onCreateLoader gets
        // the slug. If a loader with this id already exists, for example after a configuration
        // change, LoaderManager reuses it and delivers its last result instead of loading again.
        getLoaderManager().initLoader(81, getArguments(), this);
        return v;
    }

    @Override
    public Loader<StatsRequest.Data> onCreateLoader(int id, Bundle args) {
        Context context = requireContext();
        return new RatingsLoader(context, args.getString(BUNDLE_SLUG));
    }

    @Override
    public void onLoadFinished(@NonNull Loader<StatsRequest.Data> loader, @Nullable final StatsRequest.Data stats) {
        // A failed request or an unreadable asset arrives here as null, and the method returns
        // before touching any view, so the progress indicator stays shown.
        if (stats == null) return;
        final Context context = requireContext();
        Resources res = context.getResources();
        if (User.getInstance(context).isMember()) {
            heading.setText(BrUi.format(res, R.string.stats_rating_topic, stats.topicName));
            heading.setVisibility(View.VISIBLE);
            // The percentile and its suffix go in as separate format arguments, for example 98
            // gives 98 and "th" and 42 gives 42 and "nd".
            percentile.setText(BrUi.format(res, R.string.stats_rating_percentile, stats.percentile, ordinal(stats.percentile)));
            percentile.setVisibility(View.VISIBLE);
            // An empty or missing rating array shows only the no-data text; the chart and the zoom
            // selector stay hidden.
            if (stats.ratings == null || stats.ratings.length == 0) {
                noRating.setVisibility(View.VISIBLE);
            } else {
                chart.setRatings(stats.ratings, false);
                chart.setVisibility(View.VISIBLE);
                // The default selection is checked before the listener is attached, so it fires no
                // analytics event.
                zoom.check(R.id.rbStatsRatingAge1Year);
                // Maps the checked radio id to one of the Zoom string resources. Any id other than
                // week or three months falls through to one year. The resource id sets the chart
                // zoom, and its formatted text is logged as the zoom property.
                zoom.setOnCheckedChangeListener((v, id) -> {
                    int res1;
                    switch (id) {
                        case R.id.rbStatsRatingAge1Week: {
                            res1 = R.string.stats_zoom_1_week;
                            break;
                        }
                        case R.id.rbStatsRatingAge3Months: {
                            res1 = R.string.stats_zoom_3_months;
                            break;
                        }
                        default: {
                            res1 = R.string.stats_zoom_1_year;
                        }
                    }
                    chart.setZoom(res1);
                    Context ctx = v.getContext();
                    BrAnalytics.trackAction(ctx, ANALYTICS_SELECT_ZOOM, new AnalyticsProperty(ANALYTICS_DATA_ZOOM, BrUi.format(ctx, res1)));
                });
                zoom.setVisibility(View.VISIBLE);
            }
        } else {
            subscribe.setVisibility(View.VISIBLE);
            // Passes true here, where the member path passes false, for the bundled example
            // ratings.
            chart.setRatings(stats.ratings, true);
            chart.setVisibility(View.VISIBLE);
            View v = getView();
            // The listener goes on the fragment's root view, so a tap anywhere on the dialog
            // content opens the paywall and logs the example-chart click.
            if (v != null) v.setOnClickListener(v1 -> {
                Context ctx = v1.getContext();
                PaywallActivity.start(ctx);
                BrAnalytics.trackAction(ctx, ANALYTICS_CLICK_EXAMPLE_CHART);
            });
        }
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<StatsRequest.Data> loader) {
        // no op.
    }

    /**
     * Returns the English ordinal suffix for a number. The 11–13 check runs first so that teens
     * override the last digit: 112 % 100 = 12 gives "th" rather than "nd". For 23, the value % 100
     * is 23, which is not a teen, and 23 % 10 = 3 gives "rd". A negative remainder, such as for
     * -1, falls to the default "th".
     */
    private String ordinal(int number) {
        switch (number % 100) {
            case 11:
            case 12:
            case 13:
                return "th";
        }
        switch (number % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * Groups the three string resources that serve as zoom values for chart.setZoom and the
     * analytics property. Source retention means the annotation exists only at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Zoom {
        @StringRes
        int ONE_WEEK = R.string.stats_zoom_1_week;
        @StringRes
        int ONE_YEAR = R.string.stats_zoom_1_year;
        @StringRes
        int THREE_MONTHS = R.string.stats_zoom_3_months;
    }

    private static final class RatingsLoader extends BrAsyncTaskLoader<StatsRequest.Data> {

        private final String topic;

        RatingsLoader(@NonNull Context context, String topic) {
            super(context);
            this.topic = topic;
        }

        /**
         * Runs off the main thread. It returns null on any failure, and onLoadFinished ignores
         * null.
         */
        @Override
        public StatsRequest.Data loadInBackground() {
            Context context = getContext();
            if (User.getInstance(context).isMember()) {
                BrApiResponse<StatsRequest.Data> response = StatsRequest.requestTopic(topic);
                // An unsuccessful response is collapsed to null, so the error details are not
                // passed on.
                return response.isSuccessful() ? response.data : null;
            } else {
                // Non-members see a bundled example chart
                StatsRequest.Data data = new StatsRequest.Data();
                // try-with-resources closes the reader and the asset stream on every path. The
                // InputStreamReader decodes with the platform default charset.
                try (InputStream in = context.getAssets().open("ratings.json");
                     BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
                    // Only the ratings come from the asset. topicName stays null, which the
                    // non-member display path never reads.
                    data.ratings = BrUtils.getGson().fromJson(reader, StatsRequest.Rating[].class);
                    // The example's percentile is fixed rather than read from the asset.
                    data.percentile = 98;
                    return data;
                } catch (IOException e) {
                    return null;
                }
            }
        }
    }
}
