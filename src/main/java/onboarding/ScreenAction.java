/*
 * Composable lambda that draws the NUX recommendations screen with the stored screen data,
 * modifier and back and next callbacks.
 */
package onboarding;

import androidx.compose.ui.d_2;

import app.install.ChangedFlags;
import app.nux.NuxRecommendations;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ScreenAction implements Function2 {

  public final NuxRecommendations screen;
  public final d_2 modifier;
  public final Function1 onBack;
  public final Function1 onNext;

  public ScreenAction(NuxRecommendations nuxRecommendations, d_2 modifier, Function1 onBack, Function1 onNext, int i) {
    super();
    screen = nuxRecommendations;
    this.modifier = modifier;
    this.onBack = onBack;
    this.onNext = onNext;
  }

  /**
   * p1 is cast to Integer and unboxed, so an argument that is not an Integer throws
   * ClassCastException, but its value is not forwarded; ChangedFlags.update(1) is passed instead.
   */
  @Override public Object invoke(Object p0, Object p1) {
    ((Integer)p1).intValue();
    NuxRecommendationsKt.showNuxRecommendations(this.screen, this.modifier, this.onBack, this.onNext, (Composer)p0, ChangedFlags.update(1));
    return Unit.INSTANCE;
  }
}
