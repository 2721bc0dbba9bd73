/*
 * Turns a Throwable into CrashData, a list of thread entries that each hold exceptions and their
 * stack frames. The first entry is the current thread, marked as blamed, with one exception for
 * each level of the cause chain. It is followed by one unblamed entry for every live thread from
 * Thread.getAllStackTraces(), which includes the current thread again with its live stack. Frames
 * in every entry are marked as application code by a package-prefix test against the Context.
 */
package com.syvinor.shake.internal;

import android.content.Context;

import com.syvinor.shake.internal.domain.models.crash.CrashData;
import com.syvinor.shake.internal.domain.models.crash.CrashException;
import com.syvinor.shake.internal.domain.models.crash.CrashFrame;
import com.syvinor.shake.internal.domain.models.crash.CrashThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CrashReportBuilder {

    private final Context context;

    public CrashReportBuilder(Context context) {
        this.context = context;
    }

    public CrashData buildCrashData(Throwable error) {
        List<CrashThread> crashedThreads = new ArrayList<>();
        // Order matters here: the blamed crash thread is always the first entry.
        crashedThreads.add(buildCrashThread(Thread.currentThread(), error));
        crashedThreads.addAll(collectThreads(Thread.getAllStackTraces()));
        return new CrashData(crashedThreads);
    }

    private List<CrashThread> collectThreads(Map<Thread, StackTraceElement[]> allThreads) {
        List<CrashThread> threads = new ArrayList<>();

        for (Map.Entry<Thread, java.lang.StackTraceElement[]> entry : allThreads.entrySet()) {
            List<CrashFrame> frames = buildFrames(entry.getValue());

            // Live threads have no throwable, so each gets a single placeholder exception at index
            // 0, with empty message and type, that only carries its frames.
            CrashException exception = new CrashException();
            exception.setIndex(0);
            exception.setBlamed(false);
            exception.setMessage("");
            exception.setType("");
            exception.setFrames(frames);

            List<CrashException> exceptions = new ArrayList<>();
            exceptions.add(exception);

            CrashThread threadItem = new CrashThread();
            threadItem.setName(entry.getKey().getName());
            threadItem.setBlamed(false);
            threadItem.setExceptions(exceptions);

            threads.add(threadItem);
        }

        return threads;
    }

    private CrashThread buildCrashThread(Thread crashedThread, Throwable error) {
        List<CrashException> exceptions = new ArrayList<>();

        // Crash source
        int causeDepth = 0;
        // The do-while records the given throwable before testing it, so error must not be null.
        // Each pass goes one getCause() level deeper; for example, a wrapper with one cause yields
        // exceptions indexed 0 and 1.
        do {
            java.lang.StackTraceElement[] stackTraceElements = error.getStackTrace();

            List<CrashFrame> frames = buildFrames(stackTraceElements);

            CrashException exception = new CrashException();
            exception.setIndex(causeDepth);
            exception.setBlamed(false);
            exception.setMessage(error.getMessage());
            exception.setType(error.getClass().getName());
            exception.setFrames(frames);

            exceptions.add(exception);

            error = error.getCause();
            causeDepth++;
        } while (error != null);

        // Thread item for crash source
        CrashThread threadItem = new CrashThread();
        threadItem.setName(crashedThread.getName());
        threadItem.setBlamed(true);
        threadItem.setExceptions(exceptions);

        return threadItem;
    }

    private List<CrashFrame> buildFrames(java.lang.StackTraceElement[] stackTraceElements) {
        List<CrashFrame> frames = new ArrayList<>();

        // Frame indices follow the array, where index 0 is the top of the stack.
        for (int frameIndex = 0; frameIndex < stackTraceElements.length; frameIndex++) {
            java.lang.StackTraceElement stackTraceElement = stackTraceElements[frameIndex];

            CrashFrame frame = new CrashFrame();
            frame.setIndex(frameIndex);
            frame.setApplication(isAppPackage(stackTraceElement.getClassName()));
            frame.setBlamed(false);
            frame.setFile(stackTraceElement.getFileName());
            frame.setMethod(stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName());
            // A negative line number, which StackTraceElement returns when the line is unknown, is
            // stored as its text.
            frame.setLine(String.valueOf(stackTraceElement.getLineNumber()));

            frames.add(frame);
        }

        return frames;
    }

    /**
     * True when the class name starts with the Java package of the Context's own class or with the
     * app's package name, e.g. com.example.app.ui.Main for package com.example.app. If the Context
     * class has no Package, the result is false.
     */
    private boolean isAppPackage(String className) {
        String packageName = context.getPackageName();
        Package appPackage = context.getClass().getPackage();
        return appPackage != null && (className.startsWith(appPackage.getName()) || className.startsWith(packageName));
    }
}
