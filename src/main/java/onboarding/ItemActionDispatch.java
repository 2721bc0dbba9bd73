/*
 * Composable lambda that draws one section item through LinearGradient.SectionItem, passing the
 * stored section, its item and the click callback.
 */
package onboarding;

import app.install.ChangedFlags;
import app.nux.NuxPage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ItemActionDispatch implements Function2 {

  /**
   * action holds the Item and item holds the NuxSection, and the constructor takes the section
   * first.
   */
  public final NuxPage.NuxSection.Item action;
  public final NuxPage.NuxSection item;
  public final Function1 onClick;

  public ItemActionDispatch(NuxPage.NuxSection nuxSection, NuxPage.NuxSection.Item action, Function1 lambda, int i) {
    super();
    item = nuxSection;
    this.action = action;
    onClick = lambda;
  }

  @Override public Object invoke(Object p0, Object p1) {
    ((Integer)p1).intValue();
    LinearGradient.SectionItem(this.item, this.action, this.onClick, (Composer)p0, ChangedFlags.update(1));
    return Unit.INSTANCE;
  }
}
