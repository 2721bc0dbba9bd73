package app.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Single thread that runs posted tasks in order. The executor is shut down
 * once no task is pending and created again on the next post.
 */
public final class EventThread extends Thread {
    public final static Logger LOG = Logger.getLogger(EventThread.class.getName());

    /**
     * FACTORY sets this when the executor starts its thread. The last task to finish clears it.
     * runOrPost compares the calling thread against it.
     */
    public static EventThread current;
    public static ExecutorService executor;
    public static final ThreadFactory FACTORY = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            current = new EventThread(r);
            current.setName("EventThread");
            // The new thread takes its daemon status from the thread whose post created the
            // executor.
            current.setDaemon(Thread.currentThread().isDaemon());
            return current;
        }
    };

    public static int pendingTasks = 0;

    /**
     * Runs the runnable at once when called on the event thread, else posts it.
     */
    public static void runOrPost(final Runnable r) {
        // Only the current event thread runs r directly. Every other thread queues it.
        if (Thread.currentThread() == current) {
            r.run();
        } else {
            post(r);
        }
    }

    /**
     * Posts runnable to event thread task queue.
     */
    public static void post(final Runnable r) {
        Executor executor;
        // The count goes up under the lock before execute, so a task finishing at the same moment
        // sees a nonzero count and does not shut this executor down.
        synchronized (EventThread.class) {
            pendingTasks++;
            if (EventThread.executor == null) {
                EventThread.executor = Executors.newSingleThreadExecutor(FACTORY);
            }
            executor = EventThread.executor;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    r.run();
                } catch (Throwable t) {
                    LOG.log(Level.SEVERE, "Task threw exception", t);
                    // The rethrow ends the worker thread after logging. The finally block still
                    // updates the count.
                    throw t;
                } finally {
                    synchronized (EventThread.class) {
                        // The last pending task shuts the executor down and clears it, so the next
                        // post creates a fresh executor and thread.
                        if (--pendingTasks == 0) {
                            EventThread.executor.shutdown();
                            EventThread.executor = null;
                            current = null;
                        }
                    }
                }
            }
        });
    }

    public EventThread(Runnable r) {
        super(r);
    }
}
