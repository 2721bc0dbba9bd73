/*
 * Caps a stack trace at 1024 frames. A shorter trace is returned as the same array. A longer one
 * is passed to the first supplied trimmer, and if that result is still over 1024 it goes to a
 * SizeLimitTrimmer created by this class.
 */
package trace;

import stacktrace.SizeLimitTrimmer;

/**
 * Try to trim the stack trace
 */
public final class ChainedStackTraceTrimmer implements StackTraceTrimmer {
    public final StackTraceTrimmer[] traceElements;
    public final SizeLimitTrimmer fallbackTrimmer;

    public ChainedStackTraceTrimmer (StackTraceTrimmer... traces) {
        this.traceElements = traces;
        this.fallbackTrimmer = new SizeLimitTrimmer();
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        // Exactly 1024 frames pass through untouched, while 1025 frames go on to trimming.
        if (elements.length <= 1024) {
            return elements;
        } else {
            StackTraceElement[] result = elements;

            for(int i = 0; i < 1; ++i) {
                StackTraceTrimmer trace = traceElements[i];
                if (result.length <= 1024) {
                    break;
                }

                result = trace.trim(elements);
            }

            // The fallback runs on whatever the chained trimmer returned.
            if (result.length > 1024) {
                result = fallbackTrimmer.trim(result);
            }

            return result;
        }
    }
}
