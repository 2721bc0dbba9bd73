/*
 * Implements Function0 and maps the kind fixed at construction to one of seven results. Kinds 0,
 * 1, 3, 4 and 5 each delegate to a different static call. Kind 2 returns Unit.INSTANCE without
 * calling anything, and any other value falls through to the last call.
 */
package app.braze.providers;

import com.braze.configuration.CachedConfigurationProvider;
import com.braze.models.response.m_2;
import com.braze.storage.e0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BrazeFactoryProvider implements Function0 {
  public final int kind;

  public BrazeFactoryProvider(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return CachedConfigurationProvider.a();
      case 1:
        return com.braze.managers.h_2.l();
      case 2:
        return Unit.INSTANCE;
      case 3:
        return m_2.i();
      case 4:
        return com.braze.requests.framework.d_2.b();
      case 5:
        return e0_2.b();
      default:
        return com.braze.support.n_2.a();
    }
  }
}
