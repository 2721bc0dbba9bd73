/*
 * Holds a throwable's class name, method name and frames in final fields; cause links to another
 * snapshot, so a cause chain becomes a chain of snapshots.
 */
package trace;

/**
 * Throwable replacement
 */
public final class ThrowableSnapshot {
    public final String className;
    public final String methodName;
    public final StackTraceElement[] stackTrace;
    public final ThrowableSnapshot cause;

    public ThrowableSnapshot(String className, String methodName, StackTraceElement[] stackTrace, ThrowableSnapshot cause) {
        this.className = className;
        this.methodName = methodName;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }
}
