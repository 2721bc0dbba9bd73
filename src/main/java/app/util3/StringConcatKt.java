/*
 * Joins three strings in order; a null argument appears as the text null.
 */
package app.util3;

public final class StringConcatKt {
    
    public static final String concat3(String a, String b, String c) {
        return a + b + c;
    }
}
