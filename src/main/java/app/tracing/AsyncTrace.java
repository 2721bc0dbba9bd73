/*
 * Thin static wrappers over android.os.Trace that take the cookie before the section name, the
 * reverse of the platform's argument order.
 */
package app.tracing;

import android.os.Trace;

public final class AsyncTrace {
    public static boolean isTracingEnabled() {
        return Trace.isEnabled();
    }

    /**
     * Closing this section needs the same name and cookie passed to endAsyncSection.
     */
    public static void beginAsyncSection(int i, String str) {
        Trace.beginAsyncSection(str, i);
    }

    public static void endAsyncSection(int i, String str) {
        Trace.endAsyncSection(str, i);
    }
}
