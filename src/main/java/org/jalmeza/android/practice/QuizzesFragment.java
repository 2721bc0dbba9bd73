/*
 * Shows one chapter's header (image, title, blurb with an expandable intro) and its concept,
 * challenge and wiki quiz lists, filled first from the local database and then from the API.
 * onResume restarts the database loader, and when it delivers, onLoadFinished starts the API
 * loader and destroys the finished one, so cached content appears first and network content then
 * replaces it. A non-null API result is stored to the database and clears offline mode, while a
 * null API result turns offline mode on. The tab listener swaps which list containers are visible
 * and keeps the current section in tab for analytics.
 */
package org.jalmeza.android.practice;

import android.animation.AnimatorInflater;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.jalmeza.android.BrAsyncTaskLoader;
import org.jalmeza.android.BrBitmapManager;
import org.jalmeza.android.R;
import org.jalmeza.android.SyncService;
import org.jalmeza.android.analytics.BrMixpanel;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.web.ScaledWebView;

public final class QuizzesFragment extends PracticeNavFragment
  implements LoaderManager.LoaderCallbacks<Chapter> {
  public static final String TAG = "QuizzesFragment";

  public static final String BUNDLE_QUIZ_LINK = "org.jalmeza.android.QuizLink";
  /**
   * The two ids let onLoadFinished and onCreateLoader tell the cached read from the network fetch.
   */
  private static final int LOADER_ID_API = 0, LOADER_ID_SQL = 1;

  private static final String ANALYTICS_CLICK_SECTION = "click_section";

  /**
   * The title argument is null. The quiz link stored in the returned bundle is read back in
   * onLoadFinished and handed to each list's setData.
   */
  public static QuizzesFragment newInstance(String quizlink, String... slugs) {
    final QuizzesFragment fragment = new QuizzesFragment();
    final Bundle arguments = fragment.setArguments(null, slugs);
    arguments.putString(BUNDLE_QUIZ_LINK, quizlink);
    return fragment;
  }

  /**
   * Holds the section shown before a tab change, so analytics can log both the old and the new
   * section.
   */
  private Section tab = Section.QUIZZES;

  private NestedScrollView scrollView;
  private QuizList concepts, challenges, wikis;
  private ImageView chapterImage;
  private TextView chapterTitle;
  private TextView chapterBlurb;
  private ScaledWebView chapterIntro;
  private View chapterIntroContainer;
  /**
   * Reset whenever the view is recreated, so the new web view renders the intro HTML on its first
   * expansion.
   */
  private boolean loadedIntro;
  private TabLayout tabLayout;

  @Override public View onCreateView(@NonNull LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.quizzes_fragment, container, false);
    loadedIntro = false;

    scrollView = (NestedScrollView) view.findViewById(R.id.quiz_scrollview);
    concepts = (QuizList) view.findViewById(R.id.quiz_concepts);
    challenges = (QuizList) view.findViewById(R.id.quiz_challenges);
    wikis = (QuizList) view.findViewById(R.id.quiz_wikis);

    chapterImage = (ImageView) view.findViewById(R.id.quiz_chapter_image);
    chapterTitle = (TextView) view.findViewById(R.id.quiz_chapter_title);
    chapterBlurb = (TextView) view.findViewById(R.id.quiz_chapter_blurb);
    chapterIntro = (ScaledWebView) view.findViewById(R.id.quiz_chapter_intro);
    chapterIntroContainer = view.findViewById(R.id.quiz_chapter_intro_container);

    tabLayout = (TabLayout) view.findViewById(R.id.quiz_section);
    final View conceptsContainer = view.findViewById(R.id.quiz_concepts_container);
    final View challengesContainer = view.findViewById(R.id.quiz_challenges_container);
    final View wikisContainer = view.findViewById(R.id.quiz_wikis_container);
    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        // Section.get maps position 1 to WIKIS and every other position to QUIZZES.
        final Section target = Section.get(tab.getPosition());
        switch (target) {
          case WIKIS:
            conceptsContainer.setVisibility(View.GONE);
            challengesContainer.setVisibility(View.GONE);
            wikisContainer.setVisibility(View.VISIBLE);
            break;
          default:
            conceptsContainer.setVisibility(View.VISIBLE);
            challengesContainer.setVisibility(View.VISIBLE);
            wikisContainer.setVisibility(View.GONE);
            break;
        }

        // Logged before tab is reassigned, so the old slug comes first. For example, moving from
        // the practice tab to wikis logs "practice" and then "wikis".
        BrMixpanel.trackAction(ANALYTICS_CLICK_SECTION, QuizzesFragment.this.tab.slug, target.slug);
        QuizzesFragment.this.tab = target;
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override public void onTabReselected(TabLayout.Tab tab) {
      }
    });

    return view;
  }

  @Override public void onResume() {
    super.onResume();
    // restartLoader rather than initLoader, so each resume reads the database again and, through
    // onLoadFinished, fetches from the API again.
    getLoaderManager().restartLoader(LOADER_ID_SQL, null, this);
    setToolbar(null);
  }

  /**
   * Runs on the loader's background thread. It returns the first chapter, or null when the request
   * fails or the chapters array is missing or empty, and null is what turns on offline mode.
   */
  private Chapter requestQuizzes() {
    final BrApiResponse<QuizzesRequest.Data> response =
      new QuizzesRequest(this, getSubject(), getTopic(), getSubtopic(), getChapter()).getResponse();
    return response.isSuccessful() && response.data.chapters != null &&
      response.data.chapters.length != 0 ? response.data.chapters[0] : null;
  }

  @Override public Loader<Chapter> onCreateLoader(int id, Bundle args) {
    final Context context = getActivity();
    // The SQL id reads the cached chapter. Any other id fetches it over the network.
    return id == LOADER_ID_SQL ? new BrAsyncTaskLoader<Chapter>(context) {
      @Override public Chapter loadInBackground() {
        return DatabaseHelper.getInstance(context)
          .getChapter(getSubject(), getTopic(), getSubtopic(), getChapter());
      }
    } : new BrAsyncTaskLoader<Chapter>(context) {
      @Override public Chapter loadInBackground() {
        return requestQuizzes();
      }
    };
  }

  @Override public void onLoadFinished(Loader<Chapter> loader, final Chapter chapter) {
    final int loaderId = loader.getId();
    // A null from the database loader is just a cache miss and changes nothing. Only a null from
    // the API marks the app offline.
    if (chapter == null) {
      if (loaderId == LOADER_ID_API) {
        SyncService.setOffline(true);
        setOfflineMode(true);
      }
    } else {
      final Activity activity = getActivity();

      final String subjectSlug = getSubject();
      final String topicSlug = getTopic();
      final String subtopicSlug = getSubtopic();
      final String quizlink = getArguments().getString(BUNDLE_QUIZ_LINK);

      final int fallbackImage = TopicsAdapter.TOPIC_ICONS.get(topicSlug);
      final BrBitmapManager bitmapManager = BrBitmapManager.getInstance();
      bitmapManager.setImage(chapterImage, chapter.imageUrl, fallbackImage);

      chapterTitle.setText(chapter.name);

      // The blurb is shown only when non-empty. If an intro also exists, the blurb gets a bold
      // show/hide suffix and toggles the intro on click.
      if (chapter.blurb != null && !chapter.blurb.isEmpty()) {
        if (chapter.intro != null && !chapter.intro.isEmpty()) {
          setChapterBlurb(chapter.blurb, true);
          chapterBlurb.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              toggleChapterIntro(chapter.blurb, chapter.intro);
            }
          });
        } else
          chapterBlurb.setText(chapter.blurb);
        chapterBlurb.setVisibility(View.VISIBLE);
      }

      concepts.setFragmentManager(getFragmentManager());
      // Only the concepts list receives the fragment manager. The view it returns, when non-null,
      // is scrolled to and pulsed below.
      final View quizlinkView =
        concepts.setData(subjectSlug, topicSlug, subtopicSlug, chapter, quizlink, chapter.concepts);
      challenges.setData(subjectSlug, topicSlug, subtopicSlug, chapter, quizlink, chapter.challenges);
      wikis.setData(subjectSlug, topicSlug, subtopicSlug, chapter, quizlink, chapter.wikis);

      // With no concepts and no challenges, the wikis tab is selected, which runs the tab listener
      // and shows only the wiki container.
      if (chapter.concepts.length + chapter.challenges.length == 0) {
        final TabLayout.Tab wikisTab = tabLayout.getTabAt(Section.WIKIS.ordinal());
        if (wikisTab != null)
          wikisTab.select();
      }

      // Posted to the view's queue so the scroll runs after the freshly filled lists are laid out
      // and getTop gives their real position.
      if (quizlinkView != null)
        scrollView.post(new Runnable() {
          @Override public void run() {
            scrollView.smoothScrollTo(0, quizlinkView.getTop());
            final ObjectAnimator animator =
              (ObjectAnimator) AnimatorInflater.loadAnimator(activity, R.animator.highlight_pulse);
            // The pulse animates a colour, so ARGB interpolation blends each channel instead of
            // interpolating the packed int.
            animator.setEvaluator(new ArgbEvaluator());
            animator.setTarget(quizlinkView);
            animator.start();
          }
        });

      // Only network data is persisted and clears offline mode. Cached data leaves both untouched.
      if (loaderId == LOADER_ID_API) {
        final DatabaseHelper helper = DatabaseHelper.getInstance(activity);
        helper.storeChapters(getSubject(), getTopic(), getSubtopic(), chapter);
        SyncService.setOffline(false);
        setOfflineMode(false);
        cacheUri();
      }
    }

    // Runs for null and non-null results alike, so the API fetch starts even on a cache miss.
    // Destroying each loader after delivery stops it from redelivering later.
    final LoaderManager loaderManager = getLoaderManager();
    if (loaderId == LOADER_ID_SQL)
      loaderManager.restartLoader(LOADER_ID_API, null, this);
    loaderManager.destroyLoader(loaderId);
  }

  @Override public void onLoaderReset(Loader<Chapter> loader) {
  }

  /**
   * The intro HTML is rendered only on the first expansion and then kept. Each call flips the
   * container's visibility and swaps the blurb suffix between show and hide.
   */
  private void toggleChapterIntro(String blurb, String intro) {
    if (chapterIntroContainer.getVisibility() == View.GONE) {
      if (!loadedIntro) {
        chapterIntro.renderHtml(intro);
        loadedIntro = true;
      }
      chapterIntroContainer.setVisibility(View.VISIBLE);
      setChapterBlurb(blurb, false);
    } else {
      chapterIntroContainer.setVisibility(View.GONE);
      setChapterBlurb(blurb, true);
    }
  }

  /**
   * Appends the show or hide label to the blurb and bolds only that label. For example, a
   * 40-character blurb and a 10-character label give a bold span over 40 to 50.
   */
  private void setChapterBlurb(String blurb, boolean show) {
    final String actionString =
      getString(show ? R.string.chapter_blurb_show : R.string.chapter_blurb_hide);
    final SpannableStringBuilder spannable = new SpannableStringBuilder(blurb + actionString);
    spannable.setSpan(
      new StyleSpan(Typeface.BOLD), blurb.length(), spannable.length(), 0);
    chapterBlurb.setText(spannable);
  }

  /**
   * Declaration order matches the tab positions, and slug is the name sent to analytics.
   */
  private enum Section {
    QUIZZES("practice"), WIKIS("wikis");
    public static Section get(int ordinal) {
      switch (ordinal) {
        case 1:
          return WIKIS;
        default:
          return QUIZZES;
      }
    }

    public final String slug;

    Section(String slug) {
      this.slug = slug;
    }
  }
}
