/*
 * Composable lambda that draws a NUX page scaffold from the stored shape, learning path and
 * content.
 */
package onboarding;

import app.install.ChangedFlags;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import learning.LearningPath;

import material.RoundedCornerShape;

import androidx.compose.runtime.Composer;

public final class SpacedContentAction implements Function2 {

  public final RoundedCornerShape shape;
  public final ClickAction content;
  public final LearningPath modifier;
  public final int padding;

  public SpacedContentAction(RoundedCornerShape p, LearningPath p2, ClickAction c, int i) {
    super();
    float spacing = NuxPageDefaults.spacing;
    shape = p;
    modifier = p2;
    content = c;
    padding = i;
  }

  @Override public Object invoke(Object p0, Object p1) {
    float spacing = NuxPageDefaults.spacing;
    ((Integer)p1).intValue();
    // The field named modifier holds the LearningPath, and padding is passed in the flags position
    // with its low bit set first, so 2 becomes 3.
    NuxPagesKt.NuxPageScaffold(this.shape, modifier, this.content, (Composer)p0, ChangedFlags.update(padding |1));
    return Unit.INSTANCE;
  }
}
