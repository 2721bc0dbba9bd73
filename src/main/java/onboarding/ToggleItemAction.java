/*
 * Composable lambda that draws a toggle row through LinearGradient.ToggleItem with the stored
 * item, enabled flag, modifier and content callback.
 */
package onboarding;

import androidx.compose.ui.d_2;

import app.install.ChangedFlags;
import app.nux.NuxPage;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ToggleItemAction implements Function2 {

  public final NuxPage.NuxSection.Item item;
  public final boolean enabled;
  public final d_2 modifier;
  public final ClickAction content;

  public ToggleItemAction(NuxPage.NuxSection.Item item, boolean e, d_2 modifier, ClickAction c, int i) {
    super();
    this.item = item;
    enabled = e;
    this.modifier = modifier;
    content = c;
  }

  /**
   * The incoming p1 value is not forwarded; ChangedFlags.update(1) is passed instead.
   */
  @Override public Object invoke(Object p0, Object p1) {
    ((Integer)p1).intValue();
    LinearGradient.ToggleItem(this.item, this.enabled, this.modifier, this.content, (Composer)p0, ChangedFlags.update(1));
    return Unit.INSTANCE;
  }
}
