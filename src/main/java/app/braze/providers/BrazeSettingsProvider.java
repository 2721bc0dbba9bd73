/*
 * Implements Function0 and dispatches on kind. Kind 0 returns the configuration builder's static
 * result, kind 1 a managers-package call's result, and any other value the default call's result.
 */
package app.braze.providers;

import com.braze.configuration.BrazeConfig;
import com.braze.managers.b0_2;

import kotlin.jvm.functions.Function0;

public final class BrazeSettingsProvider implements Function0 {
  public final int kind;

  public BrazeSettingsProvider(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return BrazeConfig.Builder.b();
      case 1:
        return b0_2.k();
      default:
        return com.braze.support.c_2.a();
    }
  }
}
