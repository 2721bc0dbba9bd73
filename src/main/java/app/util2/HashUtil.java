/*
 * Mixes a string's hash code into a seeded product.
 */
package app.util2;

public final class HashUtil {
    public final static int hashCombine(int seed, int multiplier, String value) {
        // With seed 1, multiplier 31 and "a" (hash 97), the result is (97 + 1) * 31 = 3038; int
        // overflow wraps silently.
        return (value.hashCode() + seed) * multiplier;
    }
}
