/*
 * Holds one public int constant, DEFAULT_FLAGS, whose value is zero.
 */
package app.lesson;

public final class Defaults {
    public static final int DEFAULT_FLAGS = 0;
}
