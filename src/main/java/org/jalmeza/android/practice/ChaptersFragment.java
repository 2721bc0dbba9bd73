/*
 * Shows a two-column grid of chapters for the fragment's subject, topic and subtopic, loading them
 * in two stages. The local-database loader runs first so cached chapters can appear at once. Once
 * it finishes, with or without data, the network loader starts. A successful network result
 * replaces the grid, is written back to the database, and switches offline mode off; a failed one
 * switches offline mode on. Tapping a chapter passes its slug to the practice navigator and logs
 * the tap to Mixpanel.
 */
package org.jalmeza.android.practice;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.jalmeza.android.BrAsyncTaskLoader;
import org.jalmeza.android.BrBitmapManager;
import org.jalmeza.android.R;
import org.jalmeza.android.SyncService;
import org.jalmeza.android.analytics.BrMixpanel;
import org.jalmeza.android.api.BrApiResponse;

public final class ChaptersFragment extends PracticeNavFragment
        implements LoaderManager.LoaderCallbacks<QuizzesRequest.Data> {

    /**
     * Loader ids: the network request and the local database read.
     */
    private static final int LOADER_ID_API = 0;
    private static final int LOADER_ID_SQL = 1;

    public static ChaptersFragment newInstance(String title, String... slugs) {
        final ChaptersFragment fragment = new ChaptersFragment();
        fragment.setArguments(title, slugs);
        return fragment;
    }

    private ProgressBar progressBar;
    private RecyclerView chaptersList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.chapters_fragment, container, false);

        progressBar = (ProgressBar) v.findViewById(R.id.chapters_progress);

        chaptersList = (RecyclerView) v.findViewById(R.id.chapters_list);
        chaptersList.setHasFixedSize(true);
        chaptersList.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // restartLoader, not initLoader, so every new view starts a fresh database read, which
        // then triggers the network load from onLoadFinished.
        getLoaderManager().restartLoader(LOADER_ID_SQL, null, this);

        return v;
    }

    @Override public void onResume() {
        super.onResume();
        setToolbar();
    }

    @Override
    public Loader<QuizzesRequest.Data> onCreateLoader(int id, Bundle args) {
        final Context context = getActivity();
        BrAsyncTaskLoader<QuizzesRequest.Data> loader;
        switch (id) {
            case LOADER_ID_API:
            // Any id other than LOADER_ID_SQL gets the network loader, because default shares this
            // case.
            default:
                loader = new BrAsyncTaskLoader<QuizzesRequest.Data>(context) {
                    @Override
                    public QuizzesRequest.Data loadInBackground() {
                        QuizzesRequest request = new QuizzesRequest(ChaptersFragment.this,
                                getSubject(), getTopic(), getSubtopic());
                        final BrApiResponse<QuizzesRequest.Data> response = request.getResponse();
                        // A failed response becomes null, which onLoadFinished treats as going
                        // offline.
                        return response.isSuccessful() ? response.data : null;
                    }
                };
                break;
            case LOADER_ID_SQL:
                loader = new BrAsyncTaskLoader<QuizzesRequest.Data>(context) {
                    @Override
                    public QuizzesRequest.Data loadInBackground() {
                        // The cached result fills only chapters, leaving subtopicTitle null. When
                        // nothing is cached, getChapters returns null, so chapters is null too.
                        final QuizzesRequest.Data data = new QuizzesRequest.Data();
                        data.chapters = DatabaseHelper.getInstance(context)
                                .getChapters(getSubject(), getTopic(), getSubtopic());
                        return data;
                    }
                };
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<QuizzesRequest.Data> loader, QuizzesRequest.Data data) {
        final int id = loader.getId();
        // Null data or null chapters leaves the progress bar and any existing grid untouched. For
        // example, an empty cache keeps the spinner up until the network result arrives.
        if (data != null && data.chapters != null) {
            final Activity context = getActivity();

            progressBar.setVisibility(View.GONE);

            chaptersList.setAdapter(new ChaptersAdapter(context, data.chapters));

            // Only network results are written to the database. Writing cached results back would
            // only rewrite the same rows.
            if (id == LOADER_ID_API) {
                DatabaseHelper.getInstance(context)
                        .storeChapters(getSubject(), getTopic(), getSubtopic(), data.chapters);
                SyncService.setOffline(false);
                setOfflineMode(false);
                cacheUri();
            }

            setToolbar(data.subtopicTitle);
        } else if (id == LOADER_ID_API) {
            SyncService.setOffline(true);
            setOfflineMode(true);
        }

        final LoaderManager loaderManager = getLoaderManager();
        // This order is what chains the two stages: the database result, even an empty one, starts
        // the network request.
        if (id == LOADER_ID_SQL) {
            loaderManager.restartLoader(LOADER_ID_API, null, this);
        }
        // Each loader is destroyed once its result is handled, so it keeps no result to deliver
        // again.
        loaderManager.destroyLoader(id);
    }

    @Override public void onLoaderReset(Loader<QuizzesRequest.Data> loader) {
        // Nothing to do!
    }

    private final class ChaptersAdapter
            extends RecyclerView.Adapter<ChaptersAdapter.ViewHolder> {

        private final LayoutInflater inflater;
        private final Chapter[] chapters;
        /**
         * The topic slug is read once when the adapter is built and used for every row's icon
         * lookup.
         */
        private final String topicSlug;

        public ChaptersAdapter(Context context, Chapter... chapters) {
            this.inflater = LayoutInflater.from(context);
            this.chapters = chapters;
            this.topicSlug = getTopic();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(
                    R.layout.chapter_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final Chapter chapter = chapters[position];
            holder.chapterTitle.setText(chapter.name);
            // Loads the chapter's image URL into the icon. The third argument is the entry for
            // this topic in TopicsAdapter.TOPIC_ICONS.
            BrBitmapManager.getInstance().setImage(holder.chapterIcon, chapter.imageUrl,
                    TopicsAdapter.TOPIC_ICONS.get(topicSlug));
        }

        @Override public int getItemCount() {
            return chapters.length;
        }

        final class ViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener {

            public final TextView chapterTitle;
            public final ImageView chapterIcon;

            public ViewHolder(View v) {
                super(v);
                chapterTitle = (TextView) v.findViewById(R.id.chapter_title);
                chapterIcon = (ImageView) v.findViewById(R.id.chapter_icon);
                v.setOnClickListener(this);
            }

            @Override public void onClick(View v) {
                final int position = getAdapterPosition();
                // getAdapterPosition returns NO_POSITION while the item's position is not known,
                // such as right after the data changed; such clicks are ignored.
                if (position != RecyclerView.NO_POSITION) {
                    final Chapter chapter = chapters[position];

                    final String subject = getSubject();
                    final String topic = getTopic();
                    final String subtopic = getSubtopic();

                    getPracticeNavigator().onChapterClicked(subject, topic, subtopic, chapter.slug);

                    // With no scheme or authority, the builder yields a path only. For example,
                    // math, algebra and linear give "/math/algebra/linear".
                    final Uri.Builder uri = new Uri.Builder()
                            .appendPath(subject).appendPath(topic).appendPath(subtopic);
                    // Arguments run left to right, so the first toString captures the parent path
                    // before appendPath adds the slug. For example, the two strings are
                    // "/math/algebra/linear" and "/math/algebra/linear/slopes".
                    BrMixpanel.trackListItem(uri.toString(),
                            uri.appendPath(chapter.slug).toString(), chapter.name);
                }
            }
        }
    }
}
