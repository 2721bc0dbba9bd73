/*
 * Compares two objects by applying each getter in array order and comparing the two extracted
 * values; the first non-zero result decides, so later getters only break ties, and an empty array
 * makes every pair equal.
 */
package comparators;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.functions.Function1;

import java.util.Comparator;

public final class ChainComparator implements Comparator{
    public final Function1[] getters;

    public ChainComparator(Function1[] functions) {
        this.getters = functions;
    }

    @Override
    public final int compare(Object t1, Object t2) {
        for (Function1 function : this.getters) {
            // Each getter must return a Comparable or null, or the cast throws; Kotlin's
            // compareValues ranks null below any non-null value.
            int i = ComparisonsKt.compareValues((Comparable) function.invoke(t1), (Comparable) function.invoke(t2));
            if (i != 0) {
                return i;
            }
        }
        return 0;
    }
}
