/*
 * Implements Function0 and returns the result of a single static configuration-provider call on
 * every invoke.
 */
package app.braze.providers;

import com.braze.configuration.BrazeConfigurationProvider;

import kotlin.jvm.functions.Function0;

public final class BrazeConfigSnapshotProvider implements Function0 {

  @Override
  public final Object invoke() {
    return BrazeConfigurationProvider.o();
  }
}
