/*
 * Adapts a Kotlin Function2 into a Comparator.
 */
package app.platform;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

public final class LambdaComparator implements Comparator {

    public final Function2 function;

    public LambdaComparator(Function2 function) {
        this.function = function;
    }

    @Override
    public final int compare(Object a, Object b) {
        // The function must return a Number, which is truncated by intValue, so 2.7 becomes 2 and
        // -0.5 becomes 0, meaning equal.
        return ((Number) function.invoke(a, b)).intValue();
    }
}
