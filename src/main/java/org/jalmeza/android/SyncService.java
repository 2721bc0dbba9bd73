/*
 * Queues learning events such as opening a quiz, viewing or attempting a problem and viewing or
 * continuing an interstitial, and sends them to a server from a started Android service. Static
 * helpers pack each event's data into an Intent; onStartCommand turns that Intent into an Event on
 * a concurrent queue and wakes a single background SyncThread. The thread sends the whole queue
 * and removes what it sent on success; on failure it enters offline mode and retries with a
 * doubling delay. Unsent events are saved to default SharedPreferences in onDestroy and loaded
 * again in the next onCreate. Offline state and streak or level-up results reach the UI through
 * local broadcasts.
 */
package org.jalmeza.android;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.api.Status;
import org.jalmeza.android.utils.BrLog;
import org.jalmeza.android.utils.BrUtils;

public final class SyncService extends Service {
    private static final String LOGTAG = "SyncService";

    /**
     * Private actions for the broadcasts this service sends and for the clear command; other code
     * subscribes through the two public filters below.
     */
    private static final String ACTION_OFFLINE = "org.jalmeza.android.OfflineModeIntent";
    private static final String ACTION_STREAK = "org.jalmeza.android.StreakNotificationIntent";
    private static final String ACTION_CLEAR = "org.jalmeza.android.ClearSyncQueue";

    public static final IntentFilter INTENT_FILTER_OFFLINE_MODE = new IntentFilter(ACTION_OFFLINE);
    public static final IntentFilter INTENT_FILTER_STREAK_NOTIF = new IntentFilter(ACTION_STREAK);

    /**
     * SharedPreferences key holding the JSON form of the unsent queue between service instances.
     */
    public static final String PREF_EVENT_QUEUE = "org.jalmeza.android.EventQueue";
    public static final String EXTRA_OFFLINE = "org.jalmeza.android.IsOffline";
    public static final String EXTRA_STREAK_DAYS = "org.jalmeza.android.StreakDays";
    public static final String EXTRA_TOPIC_NAME = "org.jalmeza.android.TopicName";

    private static final String BUNDLE_CHAPTER_SLUG = "org.jalmeza.android.Sync.ChapterSlug";
    private static final String BUNDLE_SUBTOPIC_SLUG = "org.jalmeza.android.Sync.SubtopicSlug";
    private static final String BUNDLE_QUIZ_SLUG = "org.jalmeza.android.QuizSlug";
    private static final String BUNDLE_GUESS = "org.jalmeza.android.Guess";
    private static final String BUNDLE_CORRECT = "org.jalmeza.android.Correct";
    private static final String BUNDLE_ATTEMPT_ID = "org.jalmeza.android.AttemptId";
    private static final String BUNDLE_CONTENT_TYPE = "org.jalmeza.android.ContentType";
    private static final String BUNDLE_CONTENT_ID = "org.jalmeza.android.ContentId";
    private static final String BUNDLE_CONNECTION_ID = "org.jalmeza.android.ConnectionId";

    /**
     * Static, so the offline flag outlives a single service instance and is shared by every caller
     * of isOffline and setOffline.
     */
    private static boolean offline;

    /**
     * Read by the main thread in onStartCommand and by SyncThread at the same time, which is why a
     * ConcurrentLinkedQueue is used.
     */
    private Queue<Event> events;
    private SyncThread syncThread;

    private Intent getOfflineModeIntent(boolean isOffline) {
        return new Intent(ACTION_OFFLINE).putExtra(EXTRA_OFFLINE, isOffline);
    }

    /**
     * Two overloads share one action and differ only in extra: a streak broadcast carries the day
     * count, a level-up broadcast carries the topic name.
     */
    private Intent getStreakOrLevelNotificationIntent(int streak) {
        return new Intent(ACTION_STREAK).putExtra(EXTRA_STREAK_DAYS, streak);
    }

    private Intent getStreakOrLevelNotificationIntent(String topicName) {
        return new Intent(ACTION_STREAK).putExtra(EXTRA_TOPIC_NAME, topicName);
    }

    private static Intent getIntent(Context context) {
        return new Intent(context, SyncService.class);
    }

    /**
     * A start Intent with no action queues nothing and only wakes the sync thread for whatever is
     * already queued.
     */
    public static void sync(@NonNull Context context) {
        context.startService(SyncService.getIntent(context));
    }

    /**
     * Both copies of the queue are emptied. The stored copy is removed first, so a newly created
     * instance loads nothing, and the clear action then empties the in-memory queue of a running
     * instance.
     */
    @SuppressLint("ApplySharedPref")
    public static void clear(@NonNull Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(PREF_EVENT_QUEUE).commit();
        context.startService(SyncService.getIntent(context).setAction(ACTION_CLEAR));
    }

    /**
     * Sends the ids and types of the quiz contents as two parallel arrays of equal length, because
     * an Intent can carry neither the Content objects nor an Event directly; onStartCommand
     * rebuilds the pairs by index.
     */
    public static void openQuiz(@NonNull Context context, String subtopic, String chapter,
                                String quiz, org.jalmeza.android.practice.Content[] contents) {
        long[] ids = new long[contents.length];
        String[] types = new String[contents.length];
        for (int i = 0; i < contents.length; i++) {
            ids[i] = contents[i].getId();
            types[i] = contents[i].type;
        }
        context.startService(SyncService.getIntent(context).setAction("opened_quiz")
                .putExtra(BUNDLE_SUBTOPIC_SLUG, subtopic)
                .putExtra(BUNDLE_CHAPTER_SLUG, chapter)
                .putExtra(BUNDLE_QUIZ_SLUG, quiz)
                .putExtra(BUNDLE_CONTENT_ID, ids)
                .putExtra(BUNDLE_CONTENT_TYPE, types));
    }

    public static void viewSolvable(@NonNull Context context, String quiz, long solvableId, long attemptId) {
        context.startService(SyncService.getIntent(context).setAction("viewed_problem")
                .putExtra(BUNDLE_QUIZ_SLUG, quiz)
                .putExtra(BUNDLE_CONTENT_ID, solvableId)
                .putExtra(BUNDLE_ATTEMPT_ID, attemptId));
    }

    public static void attemptSolvable(@NonNull Context context, String quiz, String guess,
                                       boolean correct, long solvableId, long attemptId) {
        context.startService(SyncService.getIntent(context).setAction("attempted_problem")
                .putExtra(BUNDLE_QUIZ_SLUG, quiz)
                .putExtra(BUNDLE_GUESS, guess)
                .putExtra(BUNDLE_CORRECT, correct)
                .putExtra(BUNDLE_CONTENT_ID, solvableId)
                .putExtra(BUNDLE_ATTEMPT_ID, attemptId));
    }

    public static void viewSolution(@NonNull Context context, String quiz, long solvableId, long attemptId) {
        context.startService(SyncService.getIntent(context).setAction("viewed_solution")
                .putExtra(BUNDLE_QUIZ_SLUG, quiz)
                .putExtra(BUNDLE_CONTENT_ID, solvableId)
                .putExtra(BUNDLE_ATTEMPT_ID, attemptId));
    }

    /**
     * The link id goes into the Intent under the connection key and later fills the slot that
     * solvable events use for the attempt id.
     */
    public static void viewInterstitial(@NonNull Context context, String quiz, long interstitialId, long linkId) {
        context.startService(SyncService.getIntent(context).setAction("viewed_interstitial")
                .putExtra(BUNDLE_QUIZ_SLUG, quiz)
                .putExtra(BUNDLE_CONTENT_ID, interstitialId)
                .putExtra(BUNDLE_CONNECTION_ID, linkId));
    }

    public static void continueInterstitial(@NonNull Context context, String quiz, long interstitialId, long linkId) {
        context.startService(SyncService.getIntent(context).setAction("continued_interstitial")
                .putExtra(BUNDLE_QUIZ_SLUG, quiz)
                .putExtra(BUNDLE_CONTENT_ID, interstitialId)
                .putExtra(BUNDLE_CONNECTION_ID, linkId));
    }

    /**
     * Only started, never bound, so no binder is given out.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // A saved queue is loaded once and its key removed at once, so events are not loaded again
        // by a later instance after they have been sent.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String json = preferences.getString(PREF_EVENT_QUEUE, null);

        if (json != null) {
            events = BrUtils.getGson().fromJson(json,
                    new TypeToken<ConcurrentLinkedQueue<Event>>() {
                    }.getType());
            preferences.edit().remove(PREF_EVENT_QUEUE).apply();
        } else {
            events = new ConcurrentLinkedQueue<>();
        }

        if (syncThread == null) syncThread = new SyncThread();
    }

    /**
     * Only a non-empty queue is saved; an empty queue leaves the key absent, which onCreate reads
     * as a fresh empty queue.
     */
    @Override
    public void onDestroy() {
        if (events != null && !events.isEmpty()) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString(PREF_EVENT_QUEUE,
                            BrUtils.getGson().toJson(events, new TypeToken<ConcurrentLinkedQueue<Event>>() {
                            }.getType()))
                    .apply();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null Intent can arrive when the system restarts the service; nothing is queued or
        // started then.
        if (intent == null) return START_NOT_STICKY;
        String action = intent.getAction();

        // Clearing returns before startThread, so it never triggers a sync of its own.
        if (ACTION_CLEAR.equals(action)) {
            events.clear();
            return START_NOT_STICKY;
        }
        // Action strings must match the ones set by the static helpers exactly; an unknown or null
        // action falls through, adds nothing and still starts the thread.
        if (action != null) {
            switch (action) {
                case "opened_quiz":
                    long[] ids = intent.getLongArrayExtra(BUNDLE_CONTENT_ID);
                    String[] types = intent.getStringArrayExtra(BUNDLE_CONTENT_TYPE);
                    // Assumes the two arrays have the same length, as openQuiz builds them; ids
                    // sets the loop bound.
                    Event.Content[] contents = new Event.Content[ids.length];
                    for (int i = 0; i < ids.length; i++) {
                        contents[i] = new Event.Content(types[i], ids[i]);
                    }
                    events.add(new Event(action,
                            intent.getStringExtra(BUNDLE_SUBTOPIC_SLUG),
                            intent.getStringExtra(BUNDLE_CHAPTER_SLUG),
                            intent.getStringExtra(BUNDLE_QUIZ_SLUG),
                            contents));
                    break;

                case "viewed_problem":
                    // A missing id extra reads as 0, and the Event constructor turns an attempt or
                    // connection id of 0 into null.
                    events.add(new Event(action,
                            intent.getStringExtra(BUNDLE_QUIZ_SLUG),
                            intent.getLongExtra(BUNDLE_ATTEMPT_ID, 0),
                            new Event.Content("solvable",
                                    intent.getLongExtra(BUNDLE_CONTENT_ID, 0))));
                    break;

                case "attempted_problem":
                    Event attempted = new Event(action,
                            intent.getStringExtra(BUNDLE_QUIZ_SLUG),
                            intent.getLongExtra(BUNDLE_ATTEMPT_ID, 0),
                            new Event.Content("solvable",
                                    intent.getLongExtra(BUNDLE_CONTENT_ID, 0)));
                    attempted.guess = intent.getStringExtra(BUNDLE_GUESS);
                    attempted.instantResponseCheck =
                            intent.getBooleanExtra(BUNDLE_CORRECT, false) ? "correct" : "incorrect";
                    // The server is asked for a response such as a streak only while the service
                    // is online; the flag is also cleared on every queued event when the service
                    // goes offline.
                    attempted.expectsResponse = !offline;
                    events.add(attempted);
                    break;

                case "viewed_solution":
                    events.add(new Event(action,
                            intent.getStringExtra(BUNDLE_QUIZ_SLUG),
                            intent.getLongExtra(BUNDLE_ATTEMPT_ID, 0),
                            new Event.Content("solvable",
                                    intent.getLongExtra(BUNDLE_CONTENT_ID, 0))));
                    break;

                case "viewed_interstitial":
                    events.add(new Event(action,
                            intent.getStringExtra(BUNDLE_QUIZ_SLUG),
                            intent.getLongExtra(BUNDLE_CONNECTION_ID, 0),
                            new Event.Content("interstitial",
                                    intent.getLongExtra(BUNDLE_CONTENT_ID, 0))));
                    break;

                case "continued_interstitial":
                    events.add(new Event(action,
                            intent.getStringExtra(BUNDLE_QUIZ_SLUG),
                            intent.getLongExtra(BUNDLE_CONNECTION_ID, 0),
                            new Event.Content("interstitial",
                                    intent.getLongExtra(BUNDLE_CONTENT_ID, 0))));
                    break;
            }
        }

        startThread();
        return START_NOT_STICKY;
    }

    /**
     * Synchronized so that two start commands cannot both try to start the same thread. A running
     * thread is interrupted instead, which cuts short its initial pause or its backoff sleep;
     * start throws IllegalThreadStateException if this thread was started before, and the catch
     * falls back to an interrupt.
     */
    private synchronized void startThread() {
        if (syncThread.isAlive()) {
            syncThread.interrupt();
        } else {
            try {
                syncThread.start();
            } catch (IllegalThreadStateException e) {
                syncThread.interrupt();
            }
        }
    }

    public static boolean isOffline() {
        return offline;
    }

    /**
     * Returns true only when the state really changes, so callers can act once per change; for
     * example, two failures in a row return true and then false.
     */
    public static boolean setOffline(@NonNull Context context, boolean isOffline) {
        if (offline != isOffline) {
            offline = isOffline;
            BrAnalytics.setOffline(context, isOffline);
            return true;
        }
        return false;
    }

    /**
     * Streaks win over level-ups. Only one attempt is chosen, so at most one notification is
     * broadcast per sync response.
     */
    @Nullable
    private SyncResponse.Attempt getStreakOrLevelUp(@NonNull SyncResponse.Data data) {
        SyncResponse.Attempt attempt = getStreak(data);
        if (attempt == null) attempt = getLevelUp(data);
        return attempt;
    }

    @Nullable
    private SyncResponse.Attempt getStreak(@NonNull SyncResponse.Data data) {
        SyncResponse.Attempt attempt = getStreak(data.quizzes);
        if (attempt == null) attempt = getStreak(data.community);
        return attempt;
    }

    @Nullable
    private SyncResponse.Attempt getStreak(@NonNull SyncResponse.Attempt[] attempts) {
        for (SyncResponse.Attempt attempt : attempts) {
            // A streak counts only when it was extended and has at least one day, so a zero-day
            // streak gives no broadcast.
            if (attempt.streakExtended && attempt.streakDays > 0) return attempt;
        }
        return null;
    }

    @Nullable
    private SyncResponse.Attempt getLevelUp(@NonNull SyncResponse.Data data) {
        SyncResponse.Attempt attempt = getLevelUp(data.quizzes);
        if (attempt == null) attempt = getLevelUp(data.community);
        return attempt;
    }

    @Nullable
    private SyncResponse.Attempt getLevelUp(@NonNull SyncResponse.Attempt[] attempts) {
        for (SyncResponse.Attempt attempt : attempts) {
            // A level-up without a topic name is skipped, because the broadcast carries only the
            // name.
            if (attempt.leveledUp && attempt.topicName != null) return attempt;
        }
        return null;
    }

    /**
     * Runs the send loop until the queue is empty, then stops the service; its delay field holds
     * the current offline backoff between tries.
     */
    private final class SyncThread extends Thread {
        private static final long INITIAL_DELAY = 1000L;
        private long delay = INITIAL_DELAY;

        @Override
        public void run() {
            try {
                // A short pause before the first request lets events that arrive just after the
                // start join the first batch; an interrupt only ends the pause early.
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                Thread.interrupted();
            }
            while (!events.isEmpty()) {
                // While offline, each pass waits before trying again, and the wait doubles each
                // time: 1000, 2000, 4000 ms and so on. A new start command interrupts the wait,
                // which sets the delay back to 1000 ms and makes the next request go out at once.
                if (offline) {
                    BrLog.i(LOGTAG, "Next sync in " + delay + " ms");
                    try {
                        //noinspection BusyWait
                        Thread.sleep(delay);
                        delay *= 2L;
                    } catch (InterruptedException e) {
                        Thread.interrupted();
                        delay = INITIAL_DELAY;
                        BrLog.i(LOGTAG, "Delay interrupted");
                    }
                }

                // A snapshot of the queue is taken before the request, so only those events are
                // removed after success; events added while the request is in flight stay queued
                // for the next pass.
                Event[] sent = events.toArray(new Event[0]);
                int count = sent.length;
                BrLog.i(LOGTAG, "Syncing " + count + " events");

                SyncRequest request = new SyncRequest(events);
                SyncResponse response = request.getResponse();

                if (response.isSuccessful()) {
                    for (int i = 0; i < count; i++) {
                        try {
                            // The queue may have been emptied by a clear action while the request
                            // was in flight, so a missing event is ignored rather than treated as
                            // an error.
                            events.remove(sent[i]);
                        } catch (NoSuchElementException ignored) {
                        }
                    }
                    // A successful response ends offline mode; without this the next pass would
                    // sleep again.
                    setOffline(SyncService.this, false);
                    // Response data is optional; without it only the removal of sent events and
                    // the end of offline mode happen.
                    if (response.data != null) {
                        SyncResponse.Attempt attempt = getStreakOrLevelUp(response.data);
                        if (attempt != null) {
                            if (attempt.streakExtended) {
                                LocalBroadcastManager.getInstance(SyncService.this)
                                        .sendBroadcast(getStreakOrLevelNotificationIntent(attempt.streakDays));
                            } else if (attempt.leveledUp) {
                                LocalBroadcastManager.getInstance(SyncService.this)
                                        .sendBroadcast(getStreakOrLevelNotificationIntent(attempt.topicName));
                            }
                        }
                    }
                } else if (response.status == Status.HTTP_FORBIDDEN) {
                    break;
                } else if (setOffline(SyncService.this, true)) {
                    LocalBroadcastManager.getInstance(SyncService.this)
                            .sendBroadcast(getOfflineModeIntent(true));
                    for (Event event : events) {
                        event.expectsResponse = false;
                    }
                }
            }
            // Reached both when the queue is empty and after the forbidden break; either way the
            // UI is told the service is no longer offline and the service stops itself.
            BrLog.i(LOGTAG, "Sync complete");
            LocalBroadcastManager.getInstance(SyncService.this)
                    .sendBroadcast(getOfflineModeIntent(false));
            stopSelf();
        }
    }

    /**
     * JSON shape of one queued event, also used to save the queue. The serialized names give the
     * wire field names, and timestamp is in milliseconds since the epoch.
     */
    public static final class Event {
        @SerializedName("type") public String type;
        @SerializedName("event_ts") public long timestamp;
        @SerializedName("subtopic_slug") public String subtopicSlug;
        @SerializedName("chapter_slug") public String chapterSlug;
        @SerializedName("quiz_slug") public String quizSlug;
        /**
         * Boxed so that an id of 0 can be left null instead of being sent as zero.
         */
        @SerializedName("attempt_id") public Long attemptId;
        @SerializedName("interstitial_connection_id") public Long interstitialConnectionId;
        @SerializedName("solvable_id") public long solvableId;
        @SerializedName("interstitial_id") public long interstitialId;
        @SerializedName("submitted_answer") public String guess;
        @SerializedName("instant_response_check") public String instantResponseCheck;
        @SerializedName("nps_name") public String nps;
        @SerializedName("expects_response") public boolean expectsResponse;
        @SerializedName("content") public Event.Content[] contents;

        /**
         * Used only for opened quizzes, which carry slugs and a content list but no single
         * solvable or interstitial id.
         */
        Event(String type, String subtopic, String chapter, String quiz, Event.Content[] contents) {
            this.type = type;
            timestamp = System.currentTimeMillis();
            subtopicSlug = subtopic;
            chapterSlug = chapter;
            quizSlug = quiz;
            this.contents = contents;
        }

        /**
         * The third argument is an attempt id for solvables and an interstitial connection id for
         * interstitials; the content type decides which field gets it and which id field gets
         * content.id.
         */
        Event(String type, String quiz, long attemptOrInterstitialId, Event.Content content) {
            this.type = type;
            timestamp = System.currentTimeMillis();
            quizSlug = quiz;

            // Anything that is not an interstitial is treated as a solvable
            switch (content.type) {
                case "solvable":
                // Default shares the solvable branch, so an unknown content type is stored as a
                // solvable.
                default:
                    attemptId = attemptOrInterstitialId != 0 ? attemptOrInterstitialId : null;
                    solvableId = content.id;
                    break;
                case "interstitial":
                    interstitialConnectionId = attemptOrInterstitialId != 0 ? attemptOrInterstitialId : null;
                    interstitialId = content.id;
                    break;
            }
        }

        /**
         * Type and id pair used both in the content list of an opened quiz and to choose the
         * branch in the second Event constructor.
         */
        private static final class Content {
            @SerializedName("type") public String type;
            @SerializedName("id") public long id;

            public Content(String type, long id) {
                this.type = type;
                this.id = id;
            }
        }
    }
}
