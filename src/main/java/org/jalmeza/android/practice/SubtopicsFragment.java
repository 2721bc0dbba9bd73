/*
 * Lists a topic's subtopics, loading them first from the database and then from the API. When the
 * database loader delivers, the API loader is started and the finished loader is destroyed.
 * Successful API data is stored and clears offline mode, while a null API result sets it. The
 * inner adapter binds names and as many preview images as fit the screen width. Tapping an item
 * logs it and asks the practice navigator to open that subtopic.
 */
package org.jalmeza.android.practice;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.jalmeza.android.BrAsyncTaskLoader;
import org.jalmeza.android.BrBitmapManager;
import org.jalmeza.android.R;
import org.jalmeza.android.SyncService;
import org.jalmeza.android.analytics.BrMixpanel;
import org.jalmeza.android.api.BrApiResponse;

public final class SubtopicsFragment extends PracticeNavFragment
  implements LoaderManager.LoaderCallbacks<Subtopic[]> {
  public static SubtopicsFragment newInstance(String title, String... slugs) {
    final SubtopicsFragment fragment = new SubtopicsFragment();
    fragment.setArguments(title, slugs);
    return fragment;
  }

  private static final int LOADER_ID_API = 0, LOADER_ID_SQL = 1;

  private ProgressBar progressBar;
  private SubtopicsAdapter subtopicsAdapter;

  @Override public View onCreateView(@NonNull LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState) {
    final Activity activity = getActivity();
    final View view = inflater.inflate(R.layout.subtopics_fragment, container, false);
    progressBar = (ProgressBar) view.findViewById(R.id.subtopics_progress);
    subtopicsAdapter = new SubtopicsAdapter(activity);

    final RecyclerView subtopicsList = (RecyclerView) view.findViewById(R.id.subtopics_list);
    subtopicsList.setHasFixedSize(true);
    subtopicsList.setLayoutManager(new LinearLayoutManager(activity));
    subtopicsList.setAdapter(subtopicsAdapter);

    // initLoader reuses a loader that already exists for this id instead of forcing a new database
    // read.
    getLoaderManager().initLoader(LOADER_ID_SQL, null, this);
    return view;
  }

  @Override public void onResume() {
    super.onResume();
    setToolbar();
  }

  @Override public Loader<Subtopic[]> onCreateLoader(int id, Bundle args) {
    final Context context = getActivity();
    return id == LOADER_ID_SQL ? new BrAsyncTaskLoader<Subtopic[]>(context) {
      @Override public Subtopic[] loadInBackground() {
        return DatabaseHelper.getInstance(context).getSubtopics(getTopic());
      }
    } : new BrAsyncTaskLoader<Subtopic[]>(context) {
      @Override public Subtopic[] loadInBackground() {
        // Only subject and topic are sent, so the reply carries the topic's subtopic list.
        final QuizzesRequest request = new QuizzesRequest(SubtopicsFragment.this, getSubject(), getTopic());
        final BrApiResponse<QuizzesRequest.Data> response = request.getResponse();
        // A failed reply gives null, which onLoadFinished treats as offline.
        return response.isSuccessful() ? response.data.subtopics : null;
      }
    };
  }

  @Override public void onLoadFinished(Loader<Subtopic[]> loader, Subtopic[] subtopics) {
    final int loaderId = loader.getId();
    // Cached data hides the progress bar early. API data then replaces it through the same
    // setData.
    if (subtopics != null) {
      subtopicsAdapter.setData(subtopics);
      progressBar.setVisibility(View.GONE);

      if (loaderId == LOADER_ID_API) {
        final DatabaseHelper helper = DatabaseHelper.getInstance(getActivity());
        helper.storeSubtopics(getTopic(), subtopics);
        SyncService.setOffline(false);
        setOfflineMode(false);
        cacheUri();
      }
    } else if (loaderId == LOADER_ID_API) {
      SyncService.setOffline(true);
      setOfflineMode(true);
    }

    // getLoaderManager throws IllegalStateException when the fragment is no longer attached.
    // Swallowing it lets a late delivery end without chaining or destroying loaders.
    try {
      final LoaderManager loaderManager = getLoaderManager();
      if (loaderId == LOADER_ID_SQL)
        loaderManager.initLoader(LOADER_ID_API, null, this);
      loaderManager.destroyLoader(loaderId);
    } catch (IllegalStateException ise) {
    }
  }

  @Override public void onLoaderReset(Loader<Subtopic[]> loader) {
  }

  private final class SubtopicsAdapter extends RecyclerView.Adapter<SubtopicsAdapter.ViewHolder> {
    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      public final TextView titleView;
      public final LinearLayout imagesLayout;

      public ViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.subtopic_title);
        imagesLayout = (LinearLayout) view.findViewById(R.id.subtopic_images);
        view.setOnClickListener(this);
      }

      @Override public void onClick(View v) {
        // NO_POSITION comes back while the adapter has pending changes, so the click is ignored
        // rather than indexing the array with it.
        final int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
          final Subtopic subtopic = subtopics[position];
          // The destination URI, the current URI plus the slug, is used only for analytics.
          // Navigation goes through the navigator.
          final Uri destUri = getUri().buildUpon().appendPath(subtopic.slug).build();
          BrMixpanel.trackListItem(getUri().toString(), destUri.toString(), subtopic.name);
          getPracticeNavigator().onSubtopicClicked(subtopic.name, getSubject(), getTopic(), subtopic.slug);
        }
      }
    }

    private Subtopic[] subtopics;
    private final float maxWidth;

    /**
     * Replaces the whole array and redraws every row.
     */
    public void setData(Subtopic... subtopics) {
      this.subtopics = subtopics;
      notifyDataSetChanged();
    }

    public SubtopicsAdapter(Activity activity) {
      // Starts empty so getItemCount is 0 until data arrives.
      subtopics = new Subtopic[0];
      final DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
      // Converts 50 dp to pixels. At 480 dpi that is 480 / 160 × 50 = 150 px, so a 1080 px wide
      // screen gives maxWidth 930.
      final float pxMargins = displayMetrics.densityDpi / 160f * 50f;
      maxWidth = displayMetrics.widthPixels - pxMargins;
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      final View view = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.subtopic_list_item, viewGroup, false);
      return new ViewHolder(view);
    }

    @Override public void onBindViewHolder(ViewHolder viewHolder, int position) {
      final Subtopic subtopic = subtopics[position];
      viewHolder.titleView.setText(subtopic.name);

      // Holders are recycled, so images from a previously bound subtopic must be cleared.
      viewHolder.imagesLayout.removeAllViews();
      if (subtopic.imageUrls != null) {
        final Context context = viewHolder.imagesLayout.getContext();
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = 4;

        // Each image counts 232 px against maxWidth, and the loop stops at the first one that does
        // not fit. With maxWidth 930, 4 × 232 = 928 fits, while the fifth (1160) breaks the loop.
        for (int i = 0; i < subtopic.imageUrls.length; i++)
          if ((i + 1) * 232 <= maxWidth) {
            final ImageView imageView = new ImageView(context);
            final BrBitmapManager bitmapManager = BrBitmapManager.getInstance();
            // Fallback 0 means no placeholder drawable.
            bitmapManager.setImage(imageView, subtopic.imageUrls[i], 0);
            viewHolder.imagesLayout.addView(imageView, params);
          } else
            break;
      }

    }

    @Override public int getItemCount() {
      return subtopics.length;
    }
  }
}
