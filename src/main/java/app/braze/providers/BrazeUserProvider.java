/*
 * Implements Function0 and returns the result of one static configuration-provider call each time
 * it runs.
 */
package app.braze.providers;

import com.braze.configuration.BrazeConfigurationProvider;

import kotlin.jvm.functions.Function0;

public final class BrazeUserProvider implements Function0 {

  @Override
  public final Object invoke() {
    return BrazeConfigurationProvider.u();
  }
}
