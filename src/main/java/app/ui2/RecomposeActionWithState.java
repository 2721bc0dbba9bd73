/*
 * Keeps the arguments of an EphemeralScaffoldHost call, a ScaffoldHostState and a
 * ComposableLambda, and makes the call again when invoked with a composer. The changed value given
 * to invoke is read and discarded, and the stored flags with bit 0 set are passed through
 * updateChangedFlags from the Compose runtime.
 */
package app.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import composables.ComposableLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class RecomposeActionWithState implements Function2
{
  public final ScaffoldHostState viewModel;
  public final ComposableLambda state;
  public final int flags;

  public RecomposeActionWithState(ScaffoldHostState viewModel, ComposableLambda state, int flags) {
    this.viewModel = viewModel;
    this.state = state;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Number) changedArg).intValue();
    int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
    EphemeralScaffoldHostKt.EphemeralScaffoldHost(viewModel, state, composer, changed);
    return Unit.INSTANCE;
  }
}
