/*
 * Holds one compile-time int constant, zero, set to 0.
 */
package ui.settings.email;

public final class ScreenDefaults {
    public static final int zero = 0;

}
