/*
 * Returns its argument unchanged after casting it to Integer and unboxing it, so a null or
 * non-Integer argument throws.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

public final class IdentityIntFunction implements Function1
{
  @Override
  public final Object invoke(Object value) {
    Integer integer = (Integer) value;
    integer.intValue();
    return integer;
  }
}
