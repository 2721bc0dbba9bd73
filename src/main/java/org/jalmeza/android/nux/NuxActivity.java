/*
 * Runs a paged onboarding flow: a ViewPager shows one page per NuxSlide, built as an animated text
 * page for most slides and as a survey page for SURVEY. As pages change, a listener moves the
 * progress dots, hides them on the survey page and records one analytics event per viewed slide.
 * Meanwhile loader 90 fetches user categories from the API; if that yields nothing, loader 91
 * reads them from a bundled asset. The first non-empty result is stored and handed to the survey
 * fragment through getUserCategories.
 */
package org.jalmeza.android.nux;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.jalmeza.android.BrTrackedActivity;
import org.jalmeza.android.R;
import org.jalmeza.android.User;
import org.jalmeza.android.analytics.AnalyticsProperty;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.utils.BrAsyncTaskLoader;
import org.jalmeza.android.utils.BrUi;
import org.jalmeza.android.utils.BrUtils;
import org.jalmeza.android.utils.ProgressDots;

public final class NuxActivity extends BrTrackedActivity implements
    LoaderManager.LoaderCallbacks<UserCategory[]>, NuxSurveyFragment.UserCategoryListener {

  private static final String ANALYTICS_STEP_POSITION = "step_position";
  private static final String ANALYTICS_STEP_NAME = "step_name";
  private static final String ANALYTICS_STEP_FIRST = "is_first_step";
  private static final String ANALYTICS_STEP_LAST = "is_last_step";
  private static final String ANALYTICS_VIEWED_SLIDE = "viewed_nux_slide";

  /**
   * Stays null until a loader delivers a non-empty array, so getUserCategories can return null
   * while loading or if both sources come back empty.
   */
  private UserCategory[] userCategories;

  /**
   * Starts the activity for a result with request code 91, which reaches the caller's
   * onActivityResult.
   */
  public static void start(@NonNull Activity caller) {
    final Intent intent = new Intent(caller, NuxActivity.class);
    caller.startActivityForResult(intent, 91);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.nux_activity);

    final ViewPager pager = (ViewPager) findViewById(R.id.vpNux);
    pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        // Position is bounded by getCount, so every position maps to its own slide here.
        final NuxSlide slide = NuxSlide.get(position);
        switch (slide) {
          case SURVEY: return new NuxSurveyFragment();
          case WELCOME: {
            String title;
            // The welcome title formats the user's name into the slide's title string; with no
            // name, a separate fallback string is used instead.
            final User user = User.getInstance(NuxActivity.this);
            final String name = user.getName();
            if (name != null) {
              title = BrUi.format(NuxActivity.this, slide.title, name);
            } else {
              title = getString(R.string.nux_slide_welcome_title_fallback);
            }
            final String text = getString(slide.text);
            return NuxFragment.Companion.newInstance(title, text, slide.animation);
          }
          default: {
            final String title = getString(slide.title);
            final String text = getString(slide.text);
            return NuxFragment.Companion.newInstance(title, text, slide.animation);
          }
        }
      }

      @Override
      public int getCount() {
        // One page per enum constant, in declaration order, so adding a constant adds a page.
        return NuxSlide.values().length;
      }
    });
    // Loader 90 fetches categories from the API.
    getSupportLoaderManager().initLoader(90, null, this);

    final ProgressDots progress = (ProgressDots) findViewById(R.id.progressDotsNux);
    progress.setVisibility(View.VISIBLE);
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      // Starts at 0 to match the first page, so the dots step forward or back by comparing each
      // new position with the previous one.
      private int lastPosition = 0;

      @Override public void onPageSelected(int position) {
        if (position > lastPosition) {
          progress.next();
        } else if (position < lastPosition) {
          progress.previous();
        }
        lastPosition = position;

        NuxSlide slide = NuxSlide.get(position);
        if (slide == NuxSlide.SURVEY) {
          progress.setVisibility(View.GONE);
        } else {
          progress.setVisibility(View.VISIBLE);
        }

        // Positions are reported 1-based: page index 2 is sent as 3. The last-step flag is true
        // only at index values().length - 1, which is SURVEY at index 4.
        trackSlide(
            position + 1,
            slide.analytics,
            slide == NuxSlide.WELCOME,
            position == NuxSlide.values().length - 1);
      }
    });

    // The listener was added after the adapter and only reports later selections, so the first
    // slide is tracked here as position 1 with the first-step flag set.
    trackSlide(1, NuxSlide.WELCOME.analytics, true, false);
  }

  @Override
  public void onBackPressed() {}  // Back navigation is disabled.

  /**
   * Sends one viewed_nux_slide action carrying the position, the slide's analytics name and the
   * first and last flags.
   */
  private void trackSlide(
      int position, String verboseName, boolean firstStep, boolean finalStep) {

    BrAnalytics.trackAction(this,
        ANALYTICS_VIEWED_SLIDE,
        new AnalyticsProperty(ANALYTICS_STEP_POSITION, position),
        new AnalyticsProperty(ANALYTICS_STEP_NAME, verboseName),
        new AnalyticsProperty(ANALYTICS_STEP_FIRST, firstStep),
        new AnalyticsProperty(ANALYTICS_STEP_LAST, finalStep));
  }

  @Override
  public Loader<UserCategory[]> onCreateLoader(int id, Bundle args) {
    // Both loader ids use the same class; the loader reads its own id to choose a source.
    return new UserCategoryLoader(this);
  }

  @Override
  public void onLoadFinished(@NonNull Loader<UserCategory[]> loader, UserCategory[] data) {
    // An empty or null API result (loader 90) switches to the bundled asset. An empty result from
    // loader 91 is dropped, so userCategories keeps whatever it had.
    if (data == null || data.length == 0) {
      if (loader.getId() == 90) {
        // Fall back to the bundled categories (loader 91).
        getSupportLoaderManager().restartLoader(91, null, this);
      }
    } else {
      userCategories = data;
    }
  }

  @Nullable @Override
  public UserCategory[] getUserCategories() {
    return userCategories;
  }

  @Override
  public void onLoaderReset(@NonNull Loader<UserCategory[]> loader) {}

  private static final class UserCategoryLoader extends BrAsyncTaskLoader<UserCategory[]> {

    UserCategoryLoader(@NonNull Context context) { super(context); }

    @Nullable @Override
    public UserCategory[] loadInBackground() {
      // getId is the id given to initLoader or restartLoader: 91 reads the asset, and any other id
      // calls the API.
      switch (getId()) {
        case 91: {
          // Both streams close through try-with-resources; a read failure returns null and leaves
          // the activity's categories unset.
          try (InputStream input = getContext().getAssets().open("user-categories.json");
               BufferedReader reader = new BufferedReader(new InputStreamReader(input))) {
            return BrUtils.getGson().fromJson(reader, UserCategory[].class);
          } catch (IOException ioe) {
            return null;
          }
        }
        default: {
          // A failed API response falls through to the null return below, which makes
          // onLoadFinished switch to loader 91.
          BrApiResponse response = new UserCategoryRequest().getResponse();
          if (response.isSuccessful()) {
            return ((UserCategoryRequest.Data) response.data).userCategories;
          }
        }
      }
      return null;
    }
  }
}
