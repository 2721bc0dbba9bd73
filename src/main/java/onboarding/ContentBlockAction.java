package onboarding;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.content.LearningPath;

import androidx.compose.runtime.Composer;

/**
 * Composable wrapper that renders a page with a continue button from the stored state, modifier,
 * content and footer.
 */
public final class ContentBlockAction implements Function2 {

  public final LearningPath state;
  public final Function0 content;
  public final Modifier modifier;
  public final Function0 footer;

  /**
   * The trailing int is not stored.
   */
  public ContentBlockAction(LearningPath p, Modifier modifier, Function0 c, Function0 c2, int i) {
    super();
    state = p;
    this.modifier = modifier;
    content = c;
    footer = c2;
  }

  @Override
  public Object invoke(Object p0, Object p1) {
    ((Integer)p1).intValue();
    // Flags always come from 1; the caller's int is unboxed but otherwise ignored.
    NuxPagesKt.NuxPageWithContinue(this.state, this.modifier, this.content, this.footer, (Composer)p0, RecomposeScopeImplKt.updateChangedFlags(1), 0);
    return Unit.INSTANCE;
  }
}
