/*
 * Composable lambda that draws a NUX page with a continue control from the stored learning path,
 * modifier, content and footer.
 */
package onboarding;

import androidx.compose.ui.d_2;

import app.install.ChangedFlags;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import learning.LearningPath;

import androidx.compose.runtime.Composer;

public final class ContentBlockAction implements Function2 {

  public final LearningPath state;
  public final ClickAction content;
  public final d_2 modifier;
  public final ClickAction footer;

  /**
   * The constructor takes the modifier second, ahead of both actions; c becomes content and c2
   * becomes footer.
   */
  public ContentBlockAction(LearningPath p, d_2 modifier, ClickAction c, ClickAction c2, int i) {
    super();
    state = p;
    this.modifier = modifier;
    content = c;
    footer = c2;
  }

  @Override
  public Object invoke(Object p0, Object p1) {
    ((Integer)p1).intValue();
    NuxPagesKt.NuxPageWithContinue(this.state, this.modifier, this.content, this.footer, (Composer)p0, ChangedFlags.update(1));
    return Unit.INSTANCE;
  }
}
