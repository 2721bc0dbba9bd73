/*
 * Declares two public int constants, FLAG_NONE and FLAG_ALL, both zero.
 */
package app.lesson;

public final class FlagConstants {
    public static final int FLAG_NONE = 0;
    public static final int FLAG_ALL = 0;
}
