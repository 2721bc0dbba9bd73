/*
 * Base for the practice navigation screens. It keeps a title, an ordered slug path and an optional
 * first-run hint flag in the fragment arguments. It reads them back for the toolbar, the content
 * URI and the single subject, topic, subtopic and chapter slugs. setArguments must run before any
 * getter, because every getter reads getArguments(). onAttach requires the host activity to
 * implement PracticeNavigator, and cacheUri saves the current path with a three-day expiry to the
 * default shared preferences under the public keys.
 */
package org.jalmeza.android.practice;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.ColorInt;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.jalmeza.android.R;
import org.jalmeza.android.main.MainFragment;

public abstract class PracticeNavFragment extends MainFragment {

    private static final String
            BUNDLE_TITLE = "org.jalmeza.android.Title",
            BUNDLE_SLUGS = "org.jalmeza.android.Slugs";
    public static final String
            PREF_TOPICS_NAV = "org.jalmeza.android.TopicsNav",
            PREF_TOPICS_NAV_EXPIRY = "org.jalmeza.android.TopicsNavExpiry";
    /**
     * Three days in milliseconds: 3*24*60*60*1000 = 259,200,000, which still fits in int
     * arithmetic before it is widened to long.
     */
    private static final long EXPIRY = 3 * 24 * 60 * 60 * 1000;
    /**
     * Positions in the slug array, so slugs must be passed in subject, topic, subtopic, chapter
     * order.
     */
    private static final int
            SUBJECT = 0,
            TOPIC = SUBJECT + 1,
            SUBTOPIC = TOPIC + 1,
            CHAPTER = SUBTOPIC + 1;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Checked here so that the cast in getPracticeNavigator cannot fail later; attaching to
        // any other activity throws at once.
        if (!(context instanceof PracticeNavigator))
            throw new ClassCastException(
                    "Parent Activity does not implement PracticeNavigator interface");
    }

    Bundle setArguments(String title, String... slugs) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_TITLE, title);
        args.putStringArray(BUNDLE_SLUGS, slugs);
        setArguments(args);
        return args;
    }

    Bundle setArguments(String title, boolean showNux, String... slugs) {
        Bundle args = setArguments(title, slugs);
        args.putBoolean("org.jalmeza.android.ShowNux", showNux);
        return args;
    }

    boolean showNux() {
        return getArguments().getBoolean("org.jalmeza.android.ShowNux");
    }

    /**
     * Removing the key makes showNux() return false from then on, since getBoolean defaults to
     * false for a missing key.
     */
    void finishNux() {
        getArguments().remove("org.jalmeza.android.ShowNux");
    }

    String getTitle() {
        return getArguments().getString(BUNDLE_TITLE);
    }

    void setToolbar() {
        setToolbar(getTitle());
    }

    /**
     * Does nothing before the fragment's view exists; a null title leaves the current title in
     * place but still turns on the title and the up arrow.
     */
    void setToolbar(String title) {
        View view = getView();
        if (view != null) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar(
                    (Toolbar) view.findViewById(R.id.practice_toolbar));
            ActionBar ab = activity.getSupportActionBar();
            assert ab != null;
            if (title != null)
                ab.setTitle(title);
            ab.setDisplayShowTitleEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    private String[] getSlugs() {
        return getArguments().getStringArray(BUNDLE_SLUGS);
    }

    /**
     * Joins the non-null slugs, in order, as path segments that are already encoded; for slugs
     * {math, null, algebra} the path has the two segments math and algebra.
     */
    Uri getUri() {
        Uri.Builder uri = Uri.parse("").buildUpon();
        for (String slug : getSlugs())
            if (slug != null)
                uri.appendEncodedPath(slug);
        return uri.build();
    }

    private String getSlug(int index) {
        String[] slugs = getSlugs();
        // Yields null when no slugs were stored or the index is past the end; with only two slugs,
        // getSubtopic and getChapter both return null.
        return (slugs != null && index < slugs.length) ? slugs[index] : null;
    }

    String getSubject() {
        return getSlug(SUBJECT);
    }

    String getTopic() {
        return getSlug(TOPIC);
    }

    String getSubtopic() {
        return getSlug(SUBTOPIC);
    }

    String getChapter() {
        return getSlug(CHAPTER);
    }

    PracticeNavigator getPracticeNavigator() {
        return (PracticeNavigator) getActivity();
    }

    void cacheUri() {
        Context context = getContext();
        if (context != null)
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(PREF_TOPICS_NAV, getUri().toString())
                    .putLong(PREF_TOPICS_NAV_EXPIRY,
                            System.currentTimeMillis() + EXPIRY)
                    .apply();
    }


    public interface PracticeNavigator {
        void onSubtopicClicked(String topic, String... navigation);

        void onTopicClicked(String subject, String... navigation);

        void onChapterClicked(String... navigation);

        void onExplorationClicked(String subject, String topic, String subtopic,
                                  @ColorInt int color, String... navigation);

        void onExplorationChapterClicked(String subject, String topic,
                                         @ColorInt int color, String... navigation);
    }
}
