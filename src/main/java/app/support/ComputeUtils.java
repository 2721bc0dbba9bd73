package app.support;

import com.google.android.gms.internal.play_billing.zzep;

import text.TextStyle;

public final class ComputeUtils {
    /**
     * Adds two numbers to a value computed from the first argument
     *
     * @param p1 Value passed to {@link zzep#zzC}
     * @param p2 First number to add
     * @param p3 Second number to add
     * @return zzC(p1) + p2 + p3
     */
    public static int sum(int p1, int p2, int p3) {
        // Integer addition wraps silently on overflow; for example, Integer.MAX_VALUE plus 1 gives
        // Integer.MIN_VALUE.
        return zzep.zzC(p1) + p2 + p3;
    }

    /**
     * Evaluates a combined hash code
     *
     * @param p1 Value added to the hash code of {@param p3}
     * @param p2 Factor
     * @param p3 Value whose hash code is used
     * @return (p3.hashCode() + p1) * p2
     */
    public static int hash(int p1, int p2, TextStyle p3) {
        // p3 must be non-null. Example: a hash code of 10 with p1 2 and p2 31 gives (10 + 2) * 31
        // = 372.
        return (p3.hashCode() + p1) * p2;
    }

    /**
     * Concatenates a list of strings
     *
     * @param p1 1st element to be added
     * @param p2 2nd element to be added
     * @param p3 3rd element to be added
     * @param p4 4th element to be added
     * @param p5 5th element to be added
     * @return New {@link StringBuilder} instance holding concatenation result
     */
    public static StringBuilder concatenate(String p1, String p2, String p3, String p4, String p5) {
        // Every part, p1 included, is appended, so a null part is appended as the text "null".
        return new StringBuilder().append(p1).append(p2).append(p3).append(p4).append(p5);
    }
}
