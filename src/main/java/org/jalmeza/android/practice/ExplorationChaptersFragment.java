/*
 * Shows one exploration's chapters under a collapsing header, in a list whose first row is a blurb
 * and whose other rows are chapters. Data comes through a chain of loaders. In the new-user flow
 * an assets loader runs alone. Otherwise a database loader runs first and, once it finishes,
 * starts the API loader, so stored chapters appear before fresh ones. Each finished loader is
 * destroyed. A successful API result is written back to the database and clears the offline flag,
 * while a missing API result sets it; exploration details in a result replace the header taken
 * from the arguments.
 */
package org.jalmeza.android.practice;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.jalmeza.android.BrAsyncTaskLoader;
import org.jalmeza.android.BrBitmapManager;
import org.jalmeza.android.R;
import org.jalmeza.android.SyncService;
import org.jalmeza.android.Util;
import org.jalmeza.android.analytics.BrMixpanel;
import org.jalmeza.android.payment.PaywallModal;

public final class ExplorationChaptersFragment extends ExplorationFragment
    implements LoaderManager.LoaderCallbacks<QuizzesRequest.Data> {

  /**
   * Event name sent to analytics when a chapter is tapped during the new-user flow.
   */
  private static final String MP_NUX_CLICKED_CHAPTER = "nux_clicked_exploration_chapter";

  /**
   * Bundle keys for the header values that newInstance adds beside the base arguments;
   * ExplorationQuizzesFragment uses the same strings.
   */
  private static final String ARG_HEADER_IMAGE_URL =
      "org.jalmeza.android.HeaderImageUrl";
  private static final String ARG_HEADER_BLURB =
      "org.jalmeza.android.HeaderBlurb";
  private static final String ARG_HEADER_BG_COLOR =
      "org.jalmeza.android.HeaderBackgroundColor";

  /**
   * Subtracting this from an ARGB color changes only bit 31, the top bit of alpha: 0xFF123456
   * becomes 0x7F123456, and an alpha of 0x00 becomes 0x80.
   */
  @ColorInt
  private static final int TRANSPARENCY_ADJUST = 0x80000000;

  /**
   * Loader ids. onLoadFinished tells the sources apart by these, and only the API id writes to the
   * database or changes the offline state.
   */
  private static final int LOADER_ID_API = 0;
  private static final int LOADER_ID_SQL = 1;
  private static final int LOADER_ID_ASSETS = 4;

  private ImageView headerImage;
  private Toolbar toolbar;
  private CollapsingToolbarLayout collapsingToolbar;
  private ChaptersAdapter chaptersAdapter;
  private ProgressBar progressBar;

  public ExplorationChaptersFragment() {
    /* required empty constructor */
  }

  /**
   * The base class's setArguments hands back the Bundle, so the header image, blurb and color can
   * be added to it; these values show until a loader supplies exploration data.
   */
  public static ExplorationChaptersFragment newInstance(String title,
      String headerImageUrl, String headerBlurb,
      @ColorInt int headerBgColor, boolean showNux, String... slugs) {
    ExplorationChaptersFragment fragment = new ExplorationChaptersFragment();
    Bundle args = fragment.setArguments(title, showNux, slugs);
    args.putString(ARG_HEADER_IMAGE_URL, headerImageUrl);
    args.putString(ARG_HEADER_BLURB, headerBlurb);
    args.putInt(ARG_HEADER_BG_COLOR, headerBgColor);
    return fragment;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    AppCompatActivity act = (AppCompatActivity) getActivity();
    View root = inflater.inflate(R.layout.exploration_chapters_fragment,
        container, false);
    progressBar = (ProgressBar) root.findViewById(R.id.chapters_progress);
    collapsingToolbar = (CollapsingToolbarLayout) root.findViewById(
        R.id.exploration_collapsing_toolbar);
    collapsingToolbar.setTitleEnabled(false);
    // In the new-user flow the app bar starts collapsed, with animation, and the first chapter row
    // carries the pulsing marker.
    final boolean showNux = showNux();
    if (showNux) {
      AppBarLayout appBar = (AppBarLayout) root.findViewById(
          R.id.exploration_appbar);
      appBar.setExpanded(false, true);
    }
    toolbar = (Toolbar) root.findViewById(R.id.exploration_toolbar);
    act.setSupportActionBar(toolbar);
    ActionBar actionBar = act.getSupportActionBar();
    assert actionBar != null;
    actionBar.setDisplayHomeAsUpEnabled(true);
    headerImage = (ImageView) root.findViewById(R.id.exploration_image);
    // The adapter must exist before setHeader runs, because setHeader passes the blurb and color
    // to it.
    chaptersAdapter = new ChaptersAdapter(showNux);
    final Bundle args = getArguments();
    setHeader(getTitle(), args.getString(ARG_HEADER_BLURB),
        args.getString(ARG_HEADER_IMAGE_URL),
        args.getInt(ARG_HEADER_BG_COLOR));
    RecyclerView chaptersList = (RecyclerView) root.findViewById(
        R.id.chapters_list);
    chaptersList.setHasFixedSize(true);
    chaptersList.setLayoutManager(new LinearLayoutManager(act));
    chaptersList.setAdapter(chaptersAdapter);
    // Only the first loader starts here. The SQL loader's completion starts the API loader, while
    // the assets loader has no follow-up.
    getLoaderManager().initLoader(showNux ? LOADER_ID_ASSETS : LOADER_ID_SQL,
        null, this);
    finishNux();
    return root;
  }

  /**
   * Runs once with the argument values and again whenever loaded data includes an exploration. The
   * same color fills the toolbar background and the blurb row, and its alpha-shifted form becomes
   * the collapsed scrim.
   */
  private void setHeader(String title, String blurb, String image,
      @ColorInt int color) {
    BrBitmapManager.getInstance().setImage(headerImage, image, 0);
    // flips the top bit of the alpha channel for the scrim
    collapsingToolbar.setContentScrimColor(color - TRANSPARENCY_ADJUST);
    collapsingToolbar.setBackgroundColor(color);
    toolbar.setTitle(title);
    chaptersAdapter.setHeader(blurb, color);
  }

  @Override
  public Loader<QuizzesRequest.Data> onCreateLoader(int loaderId, Bundle args) {
    final Context context = getActivity();
    // Each id maps to its own background source; any id other than SQL or assets, unknown ones
    // included, falls through to the API request.
    switch (loaderId) {
      case LOADER_ID_SQL:
        return new BrAsyncTaskLoader<QuizzesRequest.Data>(context) {
          @Override
          public QuizzesRequest.Data loadInBackground() {
            // The database supplies chapters only, so exploration stays null and the header keeps
            // its argument values.
            final QuizzesRequest.Data data = new QuizzesRequest.Data();
            data.chapters = DatabaseHelper.getInstance(context).getChapters(
                getSubject(), getTopic(), getSubtopic());
            return data;
          }
        };
      case LOADER_ID_ASSETS:
        return new BrAsyncTaskLoader<QuizzesRequest.Data>(context) {
          @Override
          public QuizzesRequest.Data loadInBackground() {
            return loadChaptersFromAssets(context);
          }
        };
      case LOADER_ID_API:
      default:
        return new BrAsyncTaskLoader<QuizzesRequest.Data>(context) {
          @Override
          public QuizzesRequest.Data loadInBackground() {
            return requestChapters();
          }
        };
    }
  }

  @Override
  public void onLoadFinished(Loader<QuizzesRequest.Data> loader,
      QuizzesRequest.Data data) {
    final int loaderId = loader.getId();
    // A missing result counts as offline only when it came from the API. A failed database or
    // assets read does nothing here, and the SQL case still goes on below to start the API loader.
    if (data == null || data.chapters == null) {
      if (loaderId == LOADER_ID_API) {
        SyncService.setOffline(true);
        setOfflineMode(true);
      }
    } else {
      if (data.exploration != null) {
        setHeader(data.exploration.name, data.exploration.blurb,
            data.exploration.image, Color.parseColor(data.exploration.color));
      }
      chaptersAdapter.setData(data.exploration, data.chapters);
      progressBar.setVisibility(View.GONE);
      // Only API data is persisted, so the next SQL load shows it first.
      if (loaderId == LOADER_ID_API) {
        DatabaseHelper.getInstance(getContext()).storeChapters(getSubject(),
            getTopic(), getSubtopic(), data.chapters);
        SyncService.setOffline(false);
        setOfflineMode(false);
        cacheUri();
      }
    }
    try {
      LoaderManager loaderManager = getLoaderManager();
      if (loaderId == LOADER_ID_SQL) {
        // Chaining here keeps the order SQL then API, and destroying the finished loader stops it
        // from delivering again.
        loaderManager.initLoader(LOADER_ID_API, null, this);
      }
      loaderManager.destroyLoader(loaderId);
    } catch (IllegalStateException e) {
      // fragment no longer attached
    }
  }

  @Override
  public void onLoaderReset(Loader<QuizzesRequest.Data> loader) {
    /* ignore */
  }

  /**
   * Row 0 is always the blurb and row n is chapters[n - 1], so the count is one more than the
   * chapter count, and an empty array still shows the blurb row.
   */
  private final class ChaptersAdapter
      extends RecyclerView.Adapter<ChaptersAdapter.ViewHolder> {

    /**
     * View types. BLURB also equals the blurb's position, which is why positions are compared
     * against it.
     */
    private static final int BLURB = 0;
    private static final int FIRST_LOCKED_CHAPTER = 1;
    private static final int CHAPTER = 2;

    private final boolean showNux;
    private QuizzesRequest.Exploration exploration;
    /**
     * Starts empty so counting and binding work before any data arrives.
     */
    private Chapter[] chapters = new Chapter[0];
    private String blurb;
    @ColorInt
    private int color;

    public ChaptersAdapter(boolean showNux) {
      super();
      this.showNux = showNux;
    }

    public void setHeader(String blurb, @ColorInt int color) {
      this.blurb = blurb;
      this.color = color;
      notifyDataSetChanged();
    }

    /**
     * A null argument leaves the previous value in place, so a result without an exploration keeps
     * the one already held.
     */
    public void setData(QuizzesRequest.Exploration exploration,
        Chapter... chapters) {
      if (chapters != null) {
        this.chapters = chapters;
      }
      if (exploration != null) {
        this.exploration = exploration;
      }
      notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      switch (viewType) {
        case BLURB:
          return new ViewHolder(inflater.inflate(
              R.layout.exploration_heading_blurb, parent, false), true, false);
        case FIRST_LOCKED_CHAPTER:
          return new ViewHolder(inflater.inflate(
              R.layout.exploration_chapter_first_locked_list_item, parent,
                  false), false, true);
        case CHAPTER:
        default:
          return new ViewHolder(inflater.inflate(
              R.layout.exploration_chapter_list_item, parent, false),
                  false, false);
      }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
      if (position == BLURB) {
        ((TextView) viewHolder.itemView).setText(blurb);
        viewHolder.itemView.setBackgroundColor(color);
      } else {
        // Shift by one to skip the blurb row: position 3 binds chapters[2].
        final int adjPosition = position - 1;
        Chapter chapter = chapters[adjPosition];
        viewHolder.titleView.setText(chapter.name);
        // In the new-user flow the first chapter row shows the pulsing marker instead of a status
        // line.
        if (adjPosition == 0 && showNux) {
          viewHolder.nuxView.setVisibility(View.VISIBLE);
          viewHolder.nuxView.startAnimation(AnimationUtils.loadAnimation(
                viewHolder.context, R.anim.nux_pulse));
          viewHolder.titleView.setGravity(Gravity.BOTTOM);
        } else {
          // nuxView is hidden only when the new-user flow is on, because only then can a recycled
          // row have shown it.
          if (showNux) {
            viewHolder.nuxView.setVisibility(View.GONE);
          }
          // A status line pushes the title to the bottom; with no status the title is centered
          // vertically.
          if (chapter.completed) {
            viewHolder.statusView.setTextColor(Util.getColor(
                viewHolder.context, R.color.inactive));
            viewHolder.statusView.setText(R.string.chapter_completed);
            viewHolder.statusView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setGravity(Gravity.BOTTOM);
          } else if (chapter.started) {
            viewHolder.statusView.setText(R.string.chapter_started);
            viewHolder.statusView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setGravity(Gravity.BOTTOM);
          } else {
            viewHolder.statusView.setVisibility(View.GONE);
            viewHolder.titleView.setGravity(Gravity.CENTER_VERTICAL);
          }
        }
        // A chapter with no color gets a fixed opaque fallback, and onClick passes the same
        // fallback on.
        viewHolder.imageView.setBackgroundColor(chapter.color == null ? 0xFFDDDDDD :
            Color.parseColor(chapter.color));
        BrBitmapManager.getInstance().setImage(viewHolder.imageView,
            chapter.imageUrl, 0);
      }
    }

    @Override
    public int getItemCount() {
      return chapters.length + 1;
    }

    /**
     * The chapter's first-locked flag selects the layout with an unlock button.
     */
    @Override
    public int getItemViewType(int position) {
      return position == BLURB ? BLURB
          : chapters[position - 1].firstLockedChapter ? FIRST_LOCKED_CHAPTER
          : CHAPTER;
    }

    final class ViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
      private final Context context;
      public final TextView titleView;
      public final TextView statusView;
      public final View nuxView;
      public final ImageView imageView;

      /**
       * isBlurb skips wiring the row click. firstLockedChapter wires the unlock button to open the
       * paywall for that chapter and the current exploration.
       */
      public ViewHolder(View itemView, boolean isBlurb,
          boolean firstLockedChapter) {
        super(itemView);
        context = itemView.getContext();
        titleView = (TextView) itemView.findViewById(R.id.chapter_title);
        statusView = (TextView) itemView.findViewById(R.id.chapter_status);
        nuxView = itemView.findViewById(R.id.chapter_nux);
        imageView = (ImageView) itemView.findViewById(R.id.chapter_icon);
        if (firstLockedChapter) {
          itemView.findViewById(R.id.chapters_unlock).setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // Subtract one for the blurb row to index chapters.
                  final int position = getAdapterPosition() - 1;
                  final Context context = v.getContext();
                  context.startActivity(PaywallModal.getLockedChapterIntent(
                      context, chapters[position], exploration));
                }
              });
        }
        if (!isBlurb) {
          itemView.findViewById(R.id.chapter_list_item).setOnClickListener(
              this);
        }
      }

      @Override
      public void onClick(View v) {
        // getAdapterPosition returns -1 for an unbound holder, so position becomes -2 and the
        // check skips it, as it would the blurb row.
        final int position = getAdapterPosition() - 1;
        if (position >= 0) {
          final Chapter chapter = chapters[position];
          // The analytics item id is the fragment's URI extended by one path segment, the chapter
          // slug, and the source is the URI itself.
          final Uri uri = getUri();
          final String source = uri.toString();
          BrMixpanel.trackListItem(source, uri.buildUpon().appendPath(
              chapter.slug).build().toString(), chapter.name);
          if (showNux) {
            BrMixpanel.trackNux(MP_NUX_CLICKED_CHAPTER, chapter.slug);
          }
          // Navigation carries the chapter's name, image, color and slug along with the current
          // subject and topic.
          PracticeNavigator navigator = getPracticeNavigator();
          navigator.onExplorationChapterClicked(chapter.name, chapter.imageUrl,
              chapter.color == null ? 0xFFDDDDDD : Color.parseColor(
              chapter.color), getSubject(), getTopic(), chapter.slug);
        }
      }
    }
  }
}
