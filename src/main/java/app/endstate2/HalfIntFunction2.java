/*
 * Halves an Integer by integer division toward zero: 5 gives 2, -5 gives -2.
 */
package app.endstate2;

import kotlin.jvm.functions.Function1;

public final class HalfIntFunction2 implements Function1 {
    @Override
    public final Object invoke(Object value) {
        int number = ((Integer)value).intValue();
        return number / 2;
    }
}
