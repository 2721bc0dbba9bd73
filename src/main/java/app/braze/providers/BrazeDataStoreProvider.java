/*
 * Implements Function0 and chooses its source by the kind fixed at construction. Kind 0 returns
 * the configuration provider's result, and any other value returns the other static call's result.
 */
package app.braze.providers;

import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.storage.e0_2;

import kotlin.jvm.functions.Function0;

public final class BrazeDataStoreProvider implements Function0 {
  public final int kind;

  public BrazeDataStoreProvider(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return BrazeConfigurationProvider.m();
      default:
        return e0_2.Q();
    }
  }
}
