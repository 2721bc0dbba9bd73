/*
 * Lists the onboarding pages in pager order. Each constant supplies a title string, a text string,
 * an animation layout and an analytics step name. SURVEY carries zeros because its page is built
 * separately and never reads them.
 */
package org.jalmeza.android.nux;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import org.jalmeza.android.R;

enum NuxSlide {
  WELCOME(
      R.string.nux_slide_welcome_title,
      R.string.nux_slide_welcome_text,
      R.layout.nux_animation_world,
      NuxSlide.ANALYTICS_STEP_WELCOME),

  SOLVE(
      R.string.nux_slide_solve_title,
      R.string.nux_slide_solve_text,
      R.layout.nux_animation_game,
      NuxSlide.ANALYTICS_STEP_SOLVE),

  PICASSO(
      R.string.nux_slide_picasso_title,
      R.string.nux_slide_picasso_text,
      R.layout.nux_animation_paintbrush,
      NuxSlide.ANALYTICS_STEP_PICASSO),

  MIND(
      R.string.nux_slide_mind_title,
      R.string.nux_slide_mind_text,
      R.layout.nux_animation_flame,
      NuxSlide.ANALYTICS_STEP_MIND),

  SURVEY(0, 0, 0, NuxSlide.ANALYTICS_STEP_SURVEY);

  @StringRes final int title;
  @StringRes final int text;
  @LayoutRes final int animation;
  final String analytics;

  NuxSlide(@StringRes int title, @StringRes int text, @LayoutRes int animation, String analytics) {
    this.title = title;
    this.text = text;
    this.animation = animation;
    this.analytics = analytics;
  }

  /**
   * Positions past the end fall back to WELCOME. With five slides, position 7 returns WELCOME.
   */
  public static NuxSlide get(int position) {
    final NuxSlide[] slides = NuxSlide.values();
    return position < slides.length ? slides[position] : NuxSlide.WELCOME;
  }

  /**
   * These are compile-time constants, so the constants above can use them through the qualified
   * name even though they are declared later.
   */
  static final String ANALYTICS_STEP_WELCOME = "welcome";
  static final String ANALYTICS_STEP_SOLVE = "read_set_solve";
  static final String ANALYTICS_STEP_PICASSO = "picasso";
  static final String ANALYTICS_STEP_MIND = "mind_fire_kindled";
  static final String ANALYTICS_STEP_SURVEY = "user_category_selection";
}
