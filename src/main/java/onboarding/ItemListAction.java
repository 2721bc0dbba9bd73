/*
 * Composable lambda that draws an item list through LinearGradient.ItemList with the stored
 * modifier, list, item and click callback.
 */
package onboarding;

import androidx.compose.ui.d_2;

import app.install.ChangedFlags;
import app.nux.NuxPage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ItemListAction implements Function2 {

  public final d_2 modifier;
  public final List items;
  public final NuxPage.NuxSection.Item item;
  public final Function1 onClick;
  public final int flags;

  public ItemListAction(d_2 modifier, List list, NuxPage.NuxSection.Item item, Function1 lambda, int i) {
    super();
    this.modifier = modifier;
    items = list;
    this.item = item;
    onClick = lambda;
    flags = i;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    ((Integer)p2).intValue();
    // The lowest bit of flags is set before ChangedFlags.update, so flags 6 becomes 7 and flags 7
    // stays 7.
    LinearGradient.ItemList(this.modifier, this.items, this.item, this.onClick, (Composer)p1, ChangedFlags.update(this.flags |1));
    return Unit.INSTANCE;
  }
}
