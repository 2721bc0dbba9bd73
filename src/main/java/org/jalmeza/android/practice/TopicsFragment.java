/*
 * Shows the practice topics list and fills it through loaders. In normal mode it first reads
 * topics and explorations from the local database. Once those are shown it starts an API request:
 * a successful result is written back to the database and turns offline mode off, while a failed
 * one turns it on. In new-user mode it loads bundled explorations from assets instead, falling
 * back to the API, hides the menu and search buttons and ends the new-user flow when data arrives.
 * onLoadFinished then tries to destroy the loader it was called for.
 */
package org.jalmeza.android.practice;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.jalmeza.android.BrAsyncTaskLoader;
import org.jalmeza.android.R;
import org.jalmeza.android.SyncService;
import org.jalmeza.android.analytics.BrMixpanel;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.main.Nav;

public final class TopicsFragment extends PracticeNavFragment
        implements LoaderManager.LoaderCallbacks<QuizzesRequest.Data> {

    /**
     * onCreateLoader treats SYNC and SQL alike; any other id except ASSETS, including API, makes a
     * network request.
     */
    private static final int LOADER_ID_API = 0;
    private static final int LOADER_ID_SQL = 1;
    private static final int LOADER_ID_SYNC = 2;
    private static final int LOADER_ID_ASSETS = 4;

    private static final String MP_NUX_VIEWED_EXPLORATIONS = "nux_viewed_explorations";

    /**
     * Both are created in onCreateView and used later by the loader callbacks.
     */
    private ProgressBar progressBar;
    private TopicsAdapter topicsAdapter;

    public static TopicsFragment newInstance(boolean showNux) {
        TopicsFragment fragment = new TopicsFragment();
        fragment.setArguments(null, showNux, new String[0]);
        return fragment;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.topics_fragment, container, false);

        progressBar = (ProgressBar) view.findViewById(R.id.topics_progress);
        boolean showNux = showNux();
        topicsAdapter = new TopicsAdapter(showNux, getPracticeNavigator());

        RecyclerView topicsList = (RecyclerView) view.findViewById(R.id.topics_list);
        // The list's own size does not depend on its contents, so item changes need not remeasure
        // the RecyclerView.
        topicsList.setHasFixedSize(true);
        topicsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        topicsList.setAdapter(topicsAdapter);

        View hamburger = view.findViewById(R.id.topics_action_menu);
        hamburger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNavListener().openNavMenu();
            }
        });
        View search = view.findViewById(R.id.topics_action_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNavListener().openSearch();
            }
        });

        int loader;
        // New-user mode reads bundled explorations, hides the navigation actions and shows the NUX
        // overlay; otherwise the database-backed SYNC loader runs first.
        if (showNux) {
            loader = LOADER_ID_ASSETS;
            hamburger.setVisibility(View.GONE);
            search.setVisibility(View.GONE);
            view.findViewById(R.id.nux_overlay).setVisibility(View.VISIBLE);
        } else {
            loader = LOADER_ID_SYNC;
        }
        getLoaderManager().initLoader(loader, null, this);
        return view;
    }

    @WorkerThread
    private QuizzesRequest.Data requestTopics() {
        QuizzesRequest request = new QuizzesRequest(this);
        BrApiResponse<QuizzesRequest.Data> response = request.getResponse();
        return response.isSuccessful() ? response.data : null;
    }

    // Falls back to the API when the bundled explorations can't be read
    private QuizzesRequest.Data loadExplorationsFromAssets(Context context) {
        QuizzesRequest.Data data;
        try {
            data = new QuizzesRequest.Data();
            // Only data.explorations is filled from the asset file.
            InputStream assetsStream = context.getAssets().open("explorations.json");
            try {
                data.explorations = new Gson().fromJson(
                        new BufferedReader(new InputStreamReader(assetsStream)),
                        QuizzesRequest.Exploration[].class
                );
            } finally {
                // Closing in finally releases the asset stream even if parsing throws. An
                // IOException from opening or closing replaces data with the API result.
                assetsStream.close();
            }
        } catch (IOException e) {
            data = requestTopics();
        }
        return data;
    }

    @Override
    public Loader<QuizzesRequest.Data> onCreateLoader(int id, Bundle args) {
        final Context context = getActivity();
        BrAsyncTaskLoader<QuizzesRequest.Data> loader;
        switch (id) {
            case LOADER_ID_ASSETS:
                loader = new BrAsyncTaskLoader<QuizzesRequest.Data>(context) {
                    @Override
                    public QuizzesRequest.Data loadInBackground() {
                        return loadExplorationsFromAssets(context);
                    }
                };
                break;
            case LOADER_ID_SYNC:
            case LOADER_ID_SQL:
                loader = new BrAsyncTaskLoader<QuizzesRequest.Data>(context) {
                    @Override
                    public QuizzesRequest.Data loadInBackground() {
                        DatabaseHelper database = DatabaseHelper.getInstance(context);
                        // Recent chapters are not set here, so this result carries only topics and
                        // explorations from the database.
                        QuizzesRequest.Data data = new QuizzesRequest.Data();
                        data.topics = database.getTopics();
                        data.explorations = database.getExplorations();
                        return data;
                    }
                };
                break;
            default:
                loader = new BrAsyncTaskLoader<QuizzesRequest.Data>(context) {
                    @Override
                    public QuizzesRequest.Data loadInBackground() {
                        return requestTopics();
                    }
                };
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<QuizzesRequest.Data> loader, QuizzesRequest.Data data) {
        int loaderId = loader.getId();
        // A null result, or one without explorations, counts as a failed load.
        if (data != null && data.explorations != null) {
            // In new-user mode only explorations are passed, so the adapter keeps its current
            // topics and chapters.
            if (showNux()) {
                topicsAdapter.setData(data.explorations);
                finishNux();
                BrMixpanel.trackNux(
                        MP_NUX_VIEWED_EXPLORATIONS, Nav.TOPICS.slug
                );
            } else {
                topicsAdapter.setData(data.explorations, data.topics, data.recentChapters);
            }
            progressBar.setVisibility(View.GONE);

            // Only API data is stored, so the next SYNC load can show it. Offline mode is cleared
            // both in SyncService and in this fragment.
            if (loaderId == LOADER_ID_API) {
                DatabaseHelper database = DatabaseHelper.getInstance(getActivity());
                database.storeTopics(data.topics);
                database.storeExplorations(data.explorations);
                SyncService.setOffline(false);
                setOfflineMode(false);
            }
        } else if (loaderId == LOADER_ID_API) {
            SyncService.setOffline(true);
            setOfflineMode(true);
        }

        // After showing the locally stored data, fetch fresh data from the API
        try {
            LoaderManager loaderManager = getLoaderManager();
            // The API loader is started only after a SYNC result, so asset and API results never
            // start further loads. If the loader manager throws IllegalStateException, the
            // follow-up request and the cleanup are skipped without notice.
            if (loaderId == LOADER_ID_SYNC) {
                loaderManager.initLoader(LOADER_ID_API, null, this);
            }
            loaderManager.destroyLoader(loaderId);
        } catch (IllegalStateException ignored){}
    }

    @Override
    public void onLoaderReset(Loader<QuizzesRequest.Data> loader) {
        // Empties the adapter when a loader's result is released.
        topicsAdapter.clear();
    }
}
