/*
 * Shared Function that casts its input to KeyedEntry and returns that entry's value field.
 */
package app.install;

import java.util.function.Function;

public final class FieldGetter
  implements Function
{
  public static final FieldGetter INSTANCE = new FieldGetter();

  @Override
  public final Object apply(Object o) {
    return ((KeyedEntry)o).value;
  }
}
