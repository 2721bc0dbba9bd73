/*
 * Shows a home screen of question cards built from a "today" response, followed by an end-state
 * block of in-text links to reload, to the community and to topics. onCreateView inflates the
 * layout, builds the linked text and starts the API loader. onLoadFinished then adds one card for
 * each unfinished item, possibly a one-time tutorial card, and reveals the end state. A successful
 * API result is saved to the database. A failed one restarts with the cache loader, and cached
 * results switch the screen into offline mode.
 */
package org.jalmeza.android.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.jalmeza.android.BrAsyncTaskLoader;
import org.jalmeza.android.R;
import org.jalmeza.android.Util;
import org.jalmeza.android.analytics.BrMixpanel;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.solvable.DatabaseHelper;
import org.jalmeza.android.solvable.Solvable;

public final class HomeFragment extends MainFragment implements LoaderManager.LoaderCallbacks<TodayRequest.Data> {

    /**
     * Preference key that records whether the tutorial card has been shown; it is set once the
     * tutorial is added and is never cleared here.
     */
    private static final String PREF_SAW_TUTORIAL = "org.jalmeza.android.HomeFragmentTutorial";
    private static final String ANALYTICS_RELOAD = "reloaded_for_you_items";

    /**
     * Loader ids that onCreateLoader and onLoadFinished branch on; any id other than LOADER_CACHE
     * builds the network loader.
     */
    private static final int LOADER_API = 10;
    private static final int LOADER_CACHE = 11;

    /**
     * Views kept from onCreateView so onLoadFinished can hide the spinner, reveal the end state
     * and swap the heading text.
     */
    private View progress;
    private View endstate;
    private TextView headingView;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.home_fragment, container, false);
        progress = view.findViewById(R.id.home_progress);
        endstate = view.findViewById(R.id.home_endstate);
        // Starts the network load; its result arrives in onLoadFinished, which may then chain to
        // the cache loader.
        getLoaderManager().initLoader(LOADER_API, null, this);

        final Context context = getContext();
        // One movement method is shared by both end-state TextViews; without it the clickable
        // spans would not receive taps.
        final LinkMovementMethod linkMovementMethod = new LinkMovementMethod();

        final String reload = context.getString(R.string.home_endstate_reload);
        final String headingText = Util.format(context, R.string.home_endstate_heading, reload);
        // The span range is found by searching the formatted sentence for the inserted word, so
        // the link covers exactly that word wherever the translation places it.
        final int reloadStart = headingText.indexOf(reload);
        final SpannableString linkedHeadingText = new SpannableString(headingText);
        linkedHeadingText.setSpan(new HomeClickableSpan() {
            @Override
            public void onClick(final View widget) {
                // Navigating to HOME again rebuilds the home screen, which is how "reload"
                // refetches the cards.
                getNavListener().navigate(Nav.HOME, true);
                BrMixpanel.trackAction(ANALYTICS_RELOAD);
            }
        }, reloadStart, reloadStart + reload.length(), 0);
        headingView = (TextView) view.findViewById(R.id.home_endstate_heading);
        headingView.setText(linkedHeadingText);
        headingView.setMovementMethod(linkMovementMethod);

        final String community = context.getString(R.string.home_endstate_community);
        final String topics = context.getString(R.string.home_endstate_topics);
        final String moreText = Util.format(context, R.string.home_endstate_more, community, topics);
        // Each link word is located separately, so the community and topics spans stay correct
        // whatever order the format string puts them in.
        final int communityStart = moreText.indexOf(community);
        final int topicsStart = moreText.indexOf(topics);
        final SpannableString linkedMoreText = new SpannableString(moreText);
        linkedMoreText.setSpan(new HomeClickableSpan() {
            @Override
            public void onClick(final View widget) {
                getNavListener().navigate(Nav.COMMUNITY, true);
            }
        }, communityStart, communityStart + community.length(), 0);
        linkedMoreText.setSpan(new HomeClickableSpan() {
            @Override
            public void onClick(final View widget) {
                getNavListener().navigate(Nav.TOPICS, true);
            }
        }, topicsStart, topicsStart + topics.length(), 0);
        final TextView moreView = (TextView) view.findViewById(R.id.home_endstate_more);
        moreView.setText(linkedMoreText);
        moreView.setMovementMethod(linkMovementMethod);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cards are added to this fragment's view in onLoadFinished, so HomeCardView's card
        // teardown is paired with the view being destroyed.
        HomeCardView.destroyCards();
    }

    @Override
    public Loader<TodayRequest.Data> onCreateLoader(final int id, final Bundle args) {
        final Context context = getContext();
        final BrAsyncTaskLoader<TodayRequest.Data> loader;
        // The default branch serves LOADER_API: it fetches from the server and returns null on any
        // unsuccessful response, which onLoadFinished treats as a failure.
        switch (id) {
            default:
                loader = new BrAsyncTaskLoader<TodayRequest.Data>(context) {
                    @Override
                    public TodayRequest.Data loadInBackground() {
                        final BrApiResponse<TodayRequest.Data> response = new TodayRequest(HomeFragment.this).getResponse();
                        return response.isSuccessful() ? response.data : null;
                    }
                };
                break;
            case LOADER_CACHE:
                loader = new BrAsyncTaskLoader<TodayRequest.Data>(context) {
                    @Override
                    public TodayRequest.Data loadInBackground() {
                        // Reads the last response stored by storeToday, so the cache loader only
                        // has data after an earlier successful API load.
                        return DatabaseHelper.getInstance(context).getToday();
                    }
                };
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(final Loader<TodayRequest.Data> loader, final TodayRequest.Data data) {
        final int loaderId = loader.getId();
        final Context context = getActivity();
        if (data != null) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // The tutorial shows only while the preference is still unset.
            final boolean showTutorial = !prefs.getBoolean(PREF_SAW_TUTORIAL, false);
            final DisplayMetrics dm = context.getResources().getDisplayMetrics();
            final ViewGroup view = (ViewGroup) getView();
            assert view != null;
            final LayoutInflater inflater = LayoutInflater.from(context);
            progress.setVisibility(View.GONE);
            // numCards counts the tutorial plus every item neither completed nor skipped; for
            // example three items with one completed and the tutorial pending give 1 + 2 = 3,
            // which is passed to each card's create.
            int numCards = showTutorial ? 1 : 0;
            for (final Solvable solvable : data.solvables) {
                if (!(solvable.completed || solvable.skipped)) { ++numCards; }
            }
            HomeCardView lastCard = null;
            // Only unfinished items get a card, and they are appended to the root view in response
            // order, after the end-state views already in the layout.
            for (final Solvable solvable : data.solvables) {
                if (!(solvable.completed || solvable.skipped)) {
                    final HomeCardView card = (HomeCardView) inflater.inflate(R.layout.home_card, view, false);
                    card.create(dm, numCards, solvable.question, solvable.author.name, solvable.url, solvable.title, solvable.isTitleHtml);
                    view.addView(card);
                    lastCard = card;
                }
            }
            // The tutorial card goes after the real cards, and the last real card pulses to draw
            // attention; the preference is then saved so the tutorial appears only once.
            if (showTutorial && data.solvables.length != 0) {
                if (lastCard != null) {
                    lastCard.showPulse();
                }
                final HomeCardView tutorial = (HomeCardView) inflater.inflate(R.layout.home_card_tutorial, view, false);
                tutorial.createTutorial(dm, numCards);
                view.addView(tutorial);
                prefs.edit().putBoolean(PREF_SAW_TUTORIAL, true).apply();
            }
            // With nothing left to answer and no tutorial, the heading switches to its final
            // wording instead of the reload prompt.
            if (numCards == 0) {
                headingView.setText(R.string.home_endstate_heading_final);
            }
            endstate.setVisibility(View.VISIBLE);
            // Only fresh API data is written to the cache, and only cache data turns on offline
            // mode, so the two sources are never confused.
            if (loaderId == LOADER_API) {
                DatabaseHelper.getInstance(context).storeToday(data);
            }
            if (loaderId == LOADER_CACHE) {
                setOfflineMode(true);
            }
        } else if (loaderId == LOADER_API) {
            // Request failed -- fall back to cached data
            getLoaderManager().restartLoader(LOADER_CACHE, null, this);
        } else {
            // Reached only when the cache load also returned null, so neither source has data.
            Toast.makeText(context, R.string.offline_offline, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoaderReset(final Loader<TodayRequest.Data> loader) { }

    /**
     * Shared look for the three end-state links: primary colour and no underline, while each
     * subclass supplies its own onClick.
     */
    private abstract class HomeClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull final TextPaint ds) {
            ds.setColor(Util.getColor(HomeFragment.this.getResources(), R.color.primary));
            ds.setUnderlineText(false);
        }
    }
}
