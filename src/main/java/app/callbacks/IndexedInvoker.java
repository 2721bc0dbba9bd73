/*
 * Returns the value of the first Entry in a List payload when kind is 0, and otherwise hands the
 * payload to a static Braze manager call.
 */
package app.callbacks;

import entries.Entry;

import functions.ClickAction;

import java.util.List;

public final class IndexedInvoker implements ClickAction {

  public final int kind;
  public final Object payload;

  public IndexedInvoker(Object p, int k) {
    super();
    kind = k;
    payload = p;
  }

  @Override public Object invoke() {
    return switch (kind) {
      // An empty list throws IndexOutOfBoundsException here.
      case 0 -> ((Entry)((List)payload).get(0)).getValue();
      default -> com.braze.managers.r_2.c((com.braze.models.l)payload);
    };
  }
}
