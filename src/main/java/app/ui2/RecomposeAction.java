/*
 * Keeps the data, modifier and flags of an EphemeralScaffoldItem call and makes that call again
 * when invoked with a composer. The changed value passed to invoke is ignored; the stored flags
 * with bit 0 set go through updateChangedFlags from the Compose runtime instead.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class RecomposeAction implements Function2
{
  public final Object data;
  public final Modifier modifier;
  public final int flags;

  public RecomposeAction(Object data, Modifier modifier, int flags) {
    this.data = data;
    this.modifier = modifier;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Number) changedArg).intValue();
    int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
    EphemeralScaffoldHostKt.EphemeralScaffoldItem(data, modifier, composer, changed);
    return Unit.INSTANCE;
  }
}
