/*
 * Static helpers for null-aware equality, failed-result unwrapping and argument checks, plus a
 * ServiceInterface singleton whose getValue returns zzpc.zzc().
 */
package app.install;

import com.google.android.gms.internal.measurement.zzpc;

import java.util.List;

public final class ObjectUtils
  implements ServiceInterface
{
  public static final ObjectUtils INSTANCE;
  public static final int DEFAULT_FLAGS = 0;
  public static final int DEFAULT_MODE = 0;


  static {
    INSTANCE = new ObjectUtils();
  }

  public static boolean objectsEqual(Object objA, Object objB) {


    // The same reference, including both null, counts as equal; otherwise a null objA is unequal
    // and objA.equals decides.
    if (objA != objB) {
      if (objA == null) {
        return false;
      }

      if (!objA.equals(objB)) {
        return false;
      }
    }

    return true;
  }

  public static final Object unwrapValue(Object valueRef) {

    // A FailedResult becomes a failure result carrying its error; any other value is returned
    // unchanged.
    if (valueRef instanceof async.FailedResult) {
      valueRef = results.ResultFactory.failure(((async.FailedResult)valueRef).error);
    }



    return valueRef;
  }

  public static void checkNotNull(Object value, String message) {

    if (value == null) {
      throw new IllegalArgumentException(message);
    }
  }

  @Override
  public Object getValue() {
    // Reads the flag registry first so that it is initialized.
    List flags = FlagRegistry.flags;
    return zzpc.zzc();
  }
}
