/*
 * Implements Function0 and chooses by kind. Kind 0 returns a configuration-provider call's result,
 * and every other value returns a static call's result from the managers package.
 */
package app.braze.providers;

import com.braze.configuration.BrazeConfigurationProvider;

import kotlin.jvm.functions.Function0;

public final class BrazeStorageProvider implements Function0 {
  public final int kind;

  public BrazeStorageProvider(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return BrazeConfigurationProvider.g();
      default:
        return com.braze.managers.h_2.d();
    }
  }
}
