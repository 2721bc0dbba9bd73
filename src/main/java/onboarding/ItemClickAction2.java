/*
 * Click handler that calls onClick with the stored item each time it runs and returns Unit
 * whatever onClick yields, just as ItemClickAction does.
 */
package onboarding;

import app.nux.NuxPage;

import functions.ClickAction;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ItemClickAction2 implements ClickAction {

  public final Function1 onClick;
  public final NuxPage.NuxSection.Item item;

  public ItemClickAction2(Function1 lambda, NuxPage.NuxSection.Item item) {
    super();
    onClick = lambda;
    this.item = item;
  }

  @Override public Object invoke() {
    this.onClick.invoke(this.item);
    return Unit.INSTANCE;
  }
}
