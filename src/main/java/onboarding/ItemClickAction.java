/*
 * Click handler that passes its stored NuxSection item to onClick and returns Unit, whatever
 * onClick returns.
 */
package onboarding;

import app.nux.NuxPage;

import functions.ClickAction;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ItemClickAction implements ClickAction {

  public final Function1 onClick;
  public final NuxPage.NuxSection.Item item;

  public ItemClickAction(Function1 lambda, NuxPage.NuxSection.Item item) {
    super();
    onClick = lambda;
    this.item = item;
  }

  @Override public Object invoke() {
    this.onClick.invoke(this.item);
    return Unit.INSTANCE;
  }
}
