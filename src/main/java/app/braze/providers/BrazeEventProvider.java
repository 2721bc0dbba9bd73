/*
 * Implements Function0 and switches on the kind set in the constructor. Kind 0 delegates to the
 * configuration provider, and every other value, including negatives, delegates to the remaining
 * static call.
 */
package app.braze.providers;

import com.braze.configuration.BrazeConfigurationProvider;

import kotlin.jvm.functions.Function0;

public final class BrazeEventProvider implements Function0 {
  public final int kind;

  public BrazeEventProvider(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return BrazeConfigurationProvider.j();
      default:
        return com.braze.support.d_2.a();
    }
  }
}
