package app.payload;

/**
 * Mutable holder of a keyed value with flags, index and size.
 */
public final class ValueHolder<T>
{
  public String key;
  public T value;
  public int flags;
  public int index;
  public int size;

  /**
   * Minus one marks index and size as not yet set.
   */
  public ValueHolder() {
    index = -1;
    size = -1;
  }

  public ValueHolder(int index) {
    size = -1;
    this.index = index;
  }

  // Leaves index and size at zero; the arguments are not stored.
  public ValueHolder(int first, int second) {}
}
