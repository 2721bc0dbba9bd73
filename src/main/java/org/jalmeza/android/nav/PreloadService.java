/*
 * Background job that downloads quiz bundles and stores them in ContentCache. Both start overloads
 * enqueue the same job ID, carrying either a topic and subtopic or a list of quiz slugs.
 * onHandleWork builds the matching PreloadRequest from whichever extras are present. It then
 * drains the streamed response one quiz at a time into the cache, so only one quiz's JSON string
 * is held at once, and trims the cache afterwards.
 */
package org.jalmeza.android.nav;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.jalmeza.android.ContentCache;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.api.ApiDatum;
import org.jalmeza.android.api.ApiException;
import org.jalmeza.android.api.BrApiRequest;
import org.jalmeza.android.api.BrUrlBuilder;

public final class PreloadService extends JobIntentService {

    /**
     * A NullPointerException thrown while enqueueing is swallowed, so the preload is silently
     * dropped.
     */
    public static void start(@NonNull Context context, @NonNull String topic, @NonNull String subtopic) {
        try {
            enqueueWork(context, PreloadService.class, JOB_ID, new Intent(context, PreloadService.class)
                    .putExtra(BUNDLE_TOPIC, topic)
                    .putExtra(BUNDLE_SUBTOPIC, subtopic));
        } catch (NullPointerException ignore) {
        }
    }

    public static void start(@NonNull Context context, @NonNull ArrayList<String> quizzes) {
        try {
            enqueueWork(context, PreloadService.class, JOB_ID, new Intent(context, PreloadService.class)
                    .putExtra(BUNDLE_QUIZZES, quizzes));
        } catch (NullPointerException ignore) {
        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // A topic and subtopic take precedence over a slug list. An empty list, or no extras at
        // all, does nothing.
        final String topic = intent.getStringExtra(BUNDLE_TOPIC);
        final String subtopic = intent.getStringExtra(BUNDLE_SUBTOPIC);
        final List<String> quizzes = intent.getStringArrayListExtra(BUNDLE_QUIZZES);
        final PreloadResponse response;
        if (topic != null && subtopic != null) {
            response = new PreloadRequest(topic, subtopic).getResponse();
        } else if (quizzes != null && !quizzes.isEmpty()) {
            response = new PreloadRequest(quizzes).getResponse();
        } else {
            return;
        }
        try {
            if (response.isSuccessful()) {
                // The loop ends at the first null, meaning either the array ran out or a parse
                // failed. Quizzes stored before a failure stay stored, and trimming runs only if
                // at least one quiz was stored.
                PreloadResponse.PreloadTuple tuple = response.getNextQuiz();
                if (tuple != null) {
                    final ContentCache cache = ContentCache.getInstance(this);
                    while (tuple != null) {
                        cache.storeQuiz(tuple.quiz, tuple.slug, tuple.resources);
                        tuple = response.getNextQuiz();
                    }
                    cache.trimQuizzes();
                }
            }
        } catch (OutOfMemoryError e) {
            BrAnalytics.trackException(e);
        }
    }

    private static final int JOB_ID = 4000;
    private static final String BUNDLE_TOPIC = "org.jalmeza.android.PreloadTopic";
    private static final String BUNDLE_SUBTOPIC = "org.jalmeza.android.PreloadSubtopic";
    private static final String BUNDLE_QUIZZES = "org.jalmeza.android.PreloadService.Quizzes";

    /**
     * Both forms target version 2 of the preload path: either with topic and subtopic as path
     * segments, or with the slugs sent as a "slugs" datum.
     */
    private static final class PreloadRequest extends BrApiRequest<PreloadResponse.Data> {

        PreloadRequest(@NonNull String topic, @NonNull String subtopic) {
            super(null, new BrUrlBuilder().setVersion(API_VERSION).setPath(API_PATH, topic, subtopic).toString());
        }

        PreloadRequest(@NonNull List<String> quizzes) {
            super(null, new BrUrlBuilder().setVersion(API_VERSION).setPath(API_PATH).toString(),
                    new ApiDatum("slugs", quizzes));
        }

        @NonNull
        @Override
        protected PreloadResponse getResponse() {
            try {
                final InputStream in = getResponseStream();
                return new PreloadResponse(this.status, in);
            } catch (ApiException e) {
                return new PreloadResponse(e.getStatus());
            }
        }

        private static final String API_PATH = "preload";
        private static final int API_VERSION = 2;

    }

}
