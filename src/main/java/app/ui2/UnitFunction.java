/*
 * Ignores its argument, including null, and always returns Unit.INSTANCE.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class UnitFunction implements Function1
{
  @Override
  public final Object invoke(Object value) {
    return Unit.INSTANCE;
  }
}
