/*
 * Implements Function0 and dispatches on the kind given at construction. Kinds 0, 1 and 2 each
 * return a different static call's result, and every other value, negatives included, takes the
 * default call.
 */
package app.braze.providers;

import com.braze.configuration.BrazeConfigurationProvider;

import kotlin.jvm.functions.Function0;

public final class BrazeManagerProvider implements Function0 {
  public final int kind;

  public BrazeManagerProvider(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return BrazeConfigurationProvider.n();
      case 1:
        return com.braze.managers.h_2.n();
      case 2:
        return com.braze.storage.b_2.b();
      default:
        return com.braze.support.j_2.a();
    }
  }
}
