/*
 * Queues analytics events on disk and uploads them in signed JSON batches through a
 * JobIntentService. dispatchEnqueue hands an event to the service and schedules dispatchUpload 30
 * seconds later, unless an upload is already pending. onHandleWork routes the ENQUEUE or UPLOAD
 * action to enqueue or upload on the worker thread. upload reads the queue twice with the same
 * sentAt, first into an HMAC stream to count and sign the events, then into the request body, and
 * removes the counted events only after a successful response. checkThreshold trims an overgrown
 * queue and triggers early uploads.
 */
package org.jalmeza.android.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.core.app.JobIntentService;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

import org.jalmeza.android.api.ApiRequest;
import org.jalmeza.android.utils.BrCrypto;
import org.jalmeza.android.utils.BrLog;
import org.jalmeza.android.utils.BrUtils;

public final class AnalyticsService extends JobIntentService {
    private static final String NAME = "AnalyticsService";

    // Shared job id for all work of this service.
    private static final int JOB_ID = 1000;

    /**
     * One client shared by every upload.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final String URL = "https://in.app.example/analytics/batch/";
    /**
     * 30 s upload delay; 20 queued events trigger an early upload; batch size is counted in
     * characters, 400 × 1024 = 409,600; 10,000 queued events trigger trimming.
     */
    private static final long QUEUE_INTERVAL = 30 * 1000L;
    private static final int QUEUE_THRESHOLD = 20;
    private static final long MAX_BATCH_SIZE = 400 * 1024L;
    private static final int MAX_EVENTS = 10 * 1000;

    private static final String EXTRA_ACTION = "org.jalmeza.android.AnalyticsService.Action";
    private static final String EXTRA_EVENT = "org.jalmeza.android.AnalyticsService.Event";

    /**
     * True while a delayed upload is pending; read and written only under the class lock.
     */
    private static boolean uploadScheduled;

    static void dispatchEnqueue(@NonNull final Context context,
                                @NonNull final String event) {
        BrLog.i(NAME, "Enqueueing event.");
        // If enqueueWork throws NullPointerException, the event is dropped and no upload is
        // scheduled.
        try {
            enqueueWork(context, AnalyticsService.class, JOB_ID,
                    new Intent(context, AnalyticsService.class)
                            .putExtra(EXTRA_ACTION, Action.ENQUEUE)
                            .putExtra(EXTRA_EVENT, event));
        } catch (final NullPointerException e) {
            return;
        }

        // Schedule an upload in QUEUE_INTERVAL ms if one not yet scheduled.
        final boolean schedule;
        // Test-and-set under the class lock, so concurrent callers schedule only one delayed
        // upload.
        synchronized (AnalyticsService.class) {
            schedule = !uploadScheduled;
            uploadScheduled = true;
        }
        if (schedule) {
            BrLog.i(NAME, "Scheduling queue upload in " + QUEUE_INTERVAL + "ms.");
            // Each scheduled upload gets its own HandlerThread looper, and the posted task quits
            // that thread once the upload is dispatched.
            final HandlerThread thread = new HandlerThread("UploadThread");
            thread.start();
            new Handler(thread.getLooper()).postDelayed(() -> {
                dispatchUpload(context);
                thread.quit();
            }, QUEUE_INTERVAL);
        }
    }

    static void dispatchUpload(@NonNull final Context context) {
        BrLog.i(NAME, "Uploading queue.");
        synchronized (AnalyticsService.class) {
            uploadScheduled = false; // Allow the next upload to be scheduled.
        }
        try {
            enqueueWork(context, AnalyticsService.class, JOB_ID,
                    new Intent(context, AnalyticsService.class)
                            .putExtra(EXTRA_ACTION, Action.UPLOAD));
        } catch (final NullPointerException e) {
            // Do nothing.
        }
    }

    @Override
    protected void onHandleWork(@NonNull final Intent intent) {
        // -1 when the extra is missing, which falls to the default branch and is reported as an
        // exception.
        switch (intent.getIntExtra(EXTRA_ACTION, -1)) {
            case Action.ENQUEUE: {
                final String event = intent.getStringExtra(EXTRA_EVENT);
                // Null or empty events are skipped.
                if (event != null && !event.isEmpty()) {
                    enqueue(this, event);
                }
                break;
            }
            case Action.UPLOAD: {
                upload();
                break;
            }
            default: {
                BrAnalytics.trackException(new IllegalStateException(NAME + ": Unknown or no action supplied."));
                break;
            }
        }
    }

    @WorkerThread
    private void enqueue(@NonNull final Context context,
                         @NonNull final String event) {
        final DiskEventQueue queue = DiskEventQueue.getInstance(context);
        try {
            queue.enqueue(event);
            BrLog.i(NAME, "Event enqueued.");

            // Check queue for threshold.
            checkThreshold(queue);
        } catch (final IOException e) {
            BrLog.w(NAME, "Failed to enqueue event, trying immediate upload.");
            upload(event); // Try sending just this event now.
        }
    }

    /**
     * extraEvents are events not held in the disk queue; they are written ahead of queued events
     * and are never removed from the queue.
     */
    @WorkerThread
    private void upload(final String... extraEvents) {
        Iterator<String> iterator;
        final DiskEventQueue queue = DiskEventQueue.getInstance(this);
        try {
            // If the iterator cannot be opened, only extra events can be sent.
            iterator = queue.iterator();
        } catch (final IOException e) {
            BrAnalytics.trackException(e);
            iterator = null;
        }

        // Nothing to upload.
        if ((extraEvents == null || extraEvents.length == 0) && (iterator == null || !iterator.hasNext())) {
            return;
        }

        final HttpUrl url = HttpUrl.parse(URL);
        final String nonce = BrCrypto.randomAlphanumeric(32);
        final String sentAt = BrUtils.iso8601Date();

        // Generate the HMAC and count.
        final BrCrypto.HmacOutputStream hmac;
        final int nEvents;
        try {
            if (url == null) {
                throw new URISyntaxException(URL, "HttpUrl is null.");
            }
            // The HMAC covers the nonce, then the ASCII path with query and fragment, then the
            // whole body written below.
            final String query = new URI(null, null, url.encodedPath(), url.query(), url.fragment()).toASCIIString();
            hmac = new BrCrypto.HmacOutputStream();
            hmac.write(nonce);
            hmac.write(query);
            // First pass has no event limit, so nEvents is how many queued events fit under
            // MAX_BATCH_SIZE; end() closes the HMAC stream before getHmac is read.
            nEvents = write(new PayloadWriter(hmac, sentAt), Integer.MAX_VALUE, iterator, extraEvents);
        } catch (final URISyntaxException | NoSuchAlgorithmException | InvalidKeyException e) {
            BrAnalytics.trackException(e);
            return;
        } catch (final IOException e) {
            // An I/O failure while signing ends the upload quietly, leaving events queued.
            return;
        }

        // Generate request, identifying values same as above.
        final Request request = new Request.Builder()
                .url(url)
                .header("X-b-a", hmac.getHmac() + nonce)
                .post(new RequestBody() {
                    @Override
                    public MediaType contentType() {
                        return ApiRequest.JSON;
                    }

                    @Override
                    public void writeTo(final BufferedSink sink) throws IOException {
                        // Second pass re-reads the queue from its start with the same sentAt and
                        // extra events, capped at nEvents, so the body matches what was hashed
                        // while the queue's head is unchanged.
                        try {
                            final Iterator<String> iterator = DiskEventQueue.getInstance(AnalyticsService.this).iterator();
                            AnalyticsService.this.write(new PayloadWriter(sink, sentAt), nEvents, iterator, extraEvents);
                        } catch (final IOException e) {
                            throw e;
                        }
                    }
                })
                .build();

        // Send request and remove items if successful; otherwise, leave them for the next upload.
        try {
            BrLog.i(NAME, "Uploading " + nEvents + " events.");
            // The response is closed at once because only its status is used.
            final Response response = CLIENT.newCall(request).execute();
            response.close();
            if (!response.isSuccessful()) {
                throw new IOException(response.toString());
            }
            // Only the counted queued events are removed; any failure leaves them for the next
            // upload.
            queue.remove(nEvents);
            BrLog.i(NAME, "Uploaded and removed " + nEvents + " events.");
            // Rechecks the queue, so a backlog still at or above the threshold starts another
            // upload right away.
            checkThreshold(queue);
        } catch (final IOException ignored) {
            // Not a problem.
        }
    }

    /**
     * Both tests use the size read before trimming; for example, at 12,000 events it reports,
     * drops 1,200 (a tenth) and then, since 12,000 ≥ 20, dispatches an upload, while at 5 events
     * it does nothing.
     */
    private void checkThreshold(@NonNull final DiskEventQueue queue) {
        try {
            final long size = queue.size();
            if (size >= (long) MAX_EVENTS) {
                final String msg = "Queue contains " + size + " events, they are not being sent.";
                BrLog.w(NAME, msg);
                BrAnalytics.trackException(new IOException(msg));
                queue.remove(size / 10L);
            }
            if (size >= QUEUE_THRESHOLD) {
                BrLog.i(NAME, "Queue threshold exceeded (" + size + " events).");
                dispatchUpload(this);
            }
        } catch (final IOException e) {
            BrAnalytics.trackException(e);
        }
    }

    /**
     * Writes a JSON object with a batch array and a sentAt string; passed-in events go first and
     * count toward size but not toward the returned count.
     */
    private int write(@NonNull final PayloadWriter writer,
                      final int maxEvents,
                      final Iterator<String> iterator,
                      final String... events) throws IOException {
        int count = 0;
        boolean started = false;
        long size = 0;

        // Begin writing stream.
        writer.begin();

        // Write passed-in events.
        if (events != null) {
            for (final String event : events) {
                if (started) {
                    writer.comma();
                } else {
                    started = true;
                }
                writer.write(event);
                size += event.length();
            }
        }

        // Write disk events until the event or size limit is reached.
        String event;
        // The iterator signals its end by returning null from next.
        if (iterator != null && ((event = iterator.next()) != null)) {
            do {
                // Limits are checked before each event, so one event can push the batch past
                // MAX_BATCH_SIZE; for example, at 409,500 characters a 200-character event is
                // still written (409,700) and the next one stops the loop.
                if (count >= maxEvents || size >= MAX_BATCH_SIZE) {
                    break; // Break before comma.
                } else if (started) {
                    writer.comma();
                } else {
                    started = true;
                }
                writer.write(event);
                size += event.length();
                count++;
            } while ((event = iterator.next()) != null);
        }

        // Finish writing stream.
        writer.end();

        return count;
    }

    /**
     * Source-only int constants carried as the action extra.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface Action {
        int ENQUEUE = 0;
        int UPLOAD = 1;
    }

    /**
     * Sends the same payload text to either a raw OutputStream for the HMAC pass or an okio
     * BufferedSink for the request body; each constructor sets exactly one of them.
     */
    private static final class PayloadWriter {
        private final OutputStream stream;
        private final BufferedSink sink;
        private final String sentAt;

        PayloadWriter(@NonNull final OutputStream stream, @NonNull final String sentAt) {
            this.stream = stream;
            this.sink = null;
            this.sentAt = sentAt;
        }

        PayloadWriter(@NonNull final BufferedSink sink, @NonNull final String sentAt) {
            this.stream = null;
            this.sink = sink;
            this.sentAt = sentAt;
        }

        void begin() throws IOException {
            write("{\"batch\":[");
        }

        void end() throws IOException {
            write("],\"sentAt\":\"" + sentAt + "\"}");
            close(); // Remember to close streams.
        }

        void comma() throws IOException {
            write(",");
        }

        void write(@NonNull final String value) throws IOException {
            if (stream != null) {
                this.stream.write(value.getBytes());
            }
            if (sink != null) {
                this.sink.writeUtf8(value);
            }
        }

        /**
         * end() calls this, so a writer cannot be reused after end.
         */
        private void close() throws IOException {
            if (stream != null) {
                stream.flush();
                stream.close();
            }
            if (sink != null) {
                sink.flush();
                sink.close();
            }
        }
    }
}
