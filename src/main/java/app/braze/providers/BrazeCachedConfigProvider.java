/*
 * Implements Function0 and chooses between two static calls using the kind fixed at construction.
 * Kind 0 uses the cached configuration provider's call, and every other value uses the other call.
 */
package app.braze.providers;

import com.braze.configuration.CachedConfigurationProvider;
import com.braze.storage.e0_2;

import kotlin.jvm.functions.Function0;

public final class BrazeCachedConfigProvider implements Function0 {
  public final int kind;

  public BrazeCachedConfigProvider(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return CachedConfigurationProvider.e();
      default:
        return e0_2.R();
    }
  }
}
