/*
 * Implements Function0 and dispatches on the kind fixed at construction. Kind 0 returns the
 * runtime app configuration provider's result, kind 1 a second static call's result, and every
 * other value a third call's result.
 */
package app.braze.providers;

import com.braze.configuration.RuntimeAppConfigurationProvider;
import com.braze.models.response.m_2;
import com.braze.storage.e0_2;

import kotlin.jvm.functions.Function0;

public final class BrazeRuntimeProvider implements Function0 {
  public final int kind;

  public BrazeRuntimeProvider(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return RuntimeAppConfigurationProvider.b();
      case 1:
        return m_2.f();
      default:
        return e0_2.x();
    }
  }
}
