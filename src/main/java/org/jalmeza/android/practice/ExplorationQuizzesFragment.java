/*
 * Shows the quizzes of one exploration chapter below an app bar whose header image shrinks and
 * slides toward the toolbar's right edge as it collapses. Each resume restarts the data chain. In
 * the new-user flow an assets loader reads the exploration's whole chapter file. Otherwise a
 * database loader reads the single stored chapter and then restarts the API loader. The chosen
 * chapter fills the header and the quiz list, and API results are stored and clear the offline
 * flag, while missing API results set it.
 */
package org.jalmeza.android.practice;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.jalmeza.android.BrAsyncTaskLoader;
import org.jalmeza.android.BrBitmapManager;
import org.jalmeza.android.R;
import org.jalmeza.android.SyncService;
import org.jalmeza.android.api.BrApiResponse;

public final class ExplorationQuizzesFragment extends ExplorationFragment
    implements LoaderManager.LoaderCallbacks<QuizzesRequest.Data>,
    AppBarLayout.OnOffsetChangedListener {

  private static final String ARG_HEADER_IMAGE_URL =
      "org.jalmeza.android.HeaderImageUrl";
  private static final String ARG_HEADER_BG_COLOR =
      "org.jalmeza.android.HeaderBackgroundColor";

  /**
   * Pixels left between the shrunken header image and the toolbar's right edge.
   */
  private static final int FINAL_MARGIN = 10;

  private static final int LOADER_ID_API = 0;
  private static final int LOADER_ID_SQL = 1;
  private static final int LOADER_ID_ASSETS = 4;

  private QuizList quizList;
  private AppBarLayout appBar;
  private Toolbar toolbar;
  private ImageView headerImage;

  /**
   * Header animation geometry in pixels. It is measured once, on the first offset callback after
   * the image has a height, and initialized marks that; later size changes are not read again.
   */
  private int startX;
  private int startY;
  private int startSize;
  private int distX;
  private int distY;
  private int diffSize;
  private boolean initialized;
  private int maxScroll;

  public ExplorationQuizzesFragment() {
    /* required empty constructor */
  }

  public static ExplorationQuizzesFragment newInstance(String title, String image,
          @ColorInt int headerColor, boolean showNux, String... slugs) {
    ExplorationQuizzesFragment fragment = new ExplorationQuizzesFragment();
    Bundle args = fragment.setArguments(title, showNux, slugs);
    args.putString(ARG_HEADER_IMAGE_URL, image);
    args.putInt(ARG_HEADER_BG_COLOR, headerColor);
    return fragment;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    AppCompatActivity act = (AppCompatActivity) getActivity();
    View root = inflater.inflate(R.layout.exploration_quizzes_fragment,
        container, false);
    appBar = (AppBarLayout) root.findViewById(R.id.exploration_appbar);
    // Below KitKat the header image does not animate and the collapsing title stays enabled.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      appBar.addOnOffsetChangedListener(this);
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) root.findViewById(
              R.id.exploration_collapsing_toolbar);
      collapsingToolbar.setTitleEnabled(false);
    }
    toolbar = (Toolbar) root.findViewById(R.id.exploration_toolbar);
    act.setSupportActionBar(toolbar);
    ActionBar actionBar = act.getSupportActionBar();
    assert actionBar != null;
    actionBar.setDisplayHomeAsUpEnabled(true);
    headerImage = (ImageView) root.findViewById(R.id.exploration_image);
    final Bundle args = getArguments();
    setHeader(getTitle(), args.getString(ARG_HEADER_IMAGE_URL),
        args.getInt(ARG_HEADER_BG_COLOR));
    quizList = (QuizList) root.findViewById(R.id.quiz_list);
    return root;
  }

  private void setHeader(String title, String image, @ColorInt int color) {
    BrBitmapManager.getInstance().setImage(headerImage, image, 0);
    appBar.setBackgroundColor(color);
    toolbar.setTitle(title);
  }

  @Override
  public void onResume() {
    super.onResume();
    int loaderId;
    if (showNux()) {
      loaderId = LOADER_ID_ASSETS;
    } else {
      loaderId = LOADER_ID_SQL;
      try {
        // Outside the new-user flow the navigation bar is shown again, and any exception from
        // reaching it is swallowed.
        getNavListener().getNavBar().setVisibility(View.VISIBLE);
      } catch (Exception e) {
        // nav bar may be unavailable
      }
    }
    // restartLoader rather than initLoader, so each return to the screen reloads the data.
    getLoaderManager().restartLoader(loaderId, null, this);
  }

  private QuizzesRequest.Data requestQuizzes() {
    BrApiResponse<QuizzesRequest.Data> response = new QuizzesRequest(this,
        getSubject(), getTopic(), getSubtopic(), getChapter()).getResponse();
    return response.isSuccessful() ? response.data : null;
  }

  @Override
  public Loader<QuizzesRequest.Data> onCreateLoader(int loaderId,
      Bundle args) {
    final Context context = getActivity();
    switch (loaderId) {
      case LOADER_ID_SQL:
        return new BrAsyncTaskLoader<QuizzesRequest.Data>(context) {
          @Override
          public QuizzesRequest.Data loadInBackground() {
            DatabaseHelper database = DatabaseHelper.getInstance(context);
            final String explorationSlug = getTopic();
            final QuizzesRequest.Data data = new QuizzesRequest.Data();
            // The database yields one chapter, wrapped in a one-element array so onLoadFinished
            // handles it like the other sources; onLoadFinished checks that element for null.
            data.chapters = new Chapter[1];
            data.chapters[0] =  database.getChapter(getSubject(),
                explorationSlug, getSubtopic(), getChapter());
            data.exploration = database.getExploration(explorationSlug);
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
            return requestQuizzes();
          }
        };
    }
  }

  @Override
  public void onLoadFinished(Loader<QuizzesRequest.Data> loader,
      QuizzesRequest.Data data) {
    final int loaderId = loader.getId();
    // Unlike the chapters fragment, an empty array also counts as no data here.
    if (data == null || data.chapters == null || data.chapters.length == 0) {
      if (loaderId == LOADER_ID_API) {
        SyncService.setOffline(true);
        setOfflineMode(true);
      }
    } else {
      Chapter chapter = data.chapters[0];
      // When there are several chapters, as the assets loader returns for a whole exploration, the
      // one whose slug matches getChapter is used; if none matches, the first stays.
      if (data.chapters.length > 1) {
        final String chapterSlug = getChapter();
        for (Chapter c : data.chapters) {
          if (chapterSlug.equals(c.slug)) {
            chapter = c;
            break;
          }
        }
      }
      if (chapter != null) {
        final String subject = getSubject();
        final String topic = getTopic();
        setHeader(chapter.name, chapter.imageUrl,
            Color.parseColor(chapter.color));
        final boolean showNux = showNux();
        quizList.setData(subject, topic, data.exploration, chapter, showNux,
            chapter.explorations);
        if (loaderId == LOADER_ID_API) {
          // Only the chosen chapter is stored.
          DatabaseHelper.getInstance(getContext()).storeChapters(subject, topic,
              getSubtopic(), chapter);
          SyncService.setOffline(false);
          setOfflineMode(false);
          cacheUri();
        }
        if (showNux) {
          finishNux();
        }
      } else if (loaderId == LOADER_ID_API) {
        SyncService.setOffline(true);
        setOfflineMode(true);
      }
    }
    LoaderManager loaderManager = getLoaderManager();
    if (loaderId == LOADER_ID_SQL) {
      // SQL completion triggers a fresh API load, keeping the order stored then fresh; each
      // finished loader is then destroyed.
      loaderManager.restartLoader(LOADER_ID_API, null, this);
    }
    loaderManager.destroyLoader(loaderId);
  }

  @Override
  public void onLoaderReset(Loader<QuizzesRequest.Data> loader) {
    /* ignore */
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
    // An image height of zero means layout has not happened yet, so this callback is skipped and a
    // later one measures again.
    if (!initialized) {
      int height = toolbar.getHeight();
      startSize = headerImage.getHeight();
      if (startSize == 0) { // not set yet
        return;
      }
      // The image shrinks from startSize to the toolbar height minus 20: with a 200 px image and a
      // 56 px toolbar, diffSize is 164 and the final size is 36.
      diffSize = startSize - height + 20;
      startX = (int) headerImage.getX();
      startY = (int) headerImage.getY();
      // For a square image the final right edge lands FINAL_MARGIN inside the toolbar's right
      // edge, since final x plus final size equals the toolbar width minus 10.
      distX = toolbar.getWidth() - startX - headerImage.getWidth() + diffSize
          - FINAL_MARGIN;
      distY = startY - (int) toolbar.getY() + diffSize - FINAL_MARGIN;
      maxScroll = appBarLayout.getTotalScrollRange();
      initialized = true;
    }
    // offset runs from 0 when expanded to minus the total scroll range when collapsed, so percent
    // goes from 0 to 1 and position and size change linearly; halfway, a 200 px image becomes 200
    // - 164 * 0.5 = 118 px.
    float percent = Math.abs((float) offset / maxScroll);
    headerImage.setX(startX + distX * percent);
    headerImage.setY(startY + distY * percent);
    CollapsingToolbarLayout.LayoutParams params =
        (CollapsingToolbarLayout.LayoutParams) headerImage.getLayoutParams();
    // Width and height are set together, so the image stays square.
    params.height = params.width = (int) (startSize - diffSize * percent);
    headerImage.setLayoutParams(params);
  }
}
