/*
 * Strategy for shortening an array of stack frames, returning the resulting array.
 */
package trace;

public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] stacktrace);
}
