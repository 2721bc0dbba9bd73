/*
 * Downloads the preload quizzes for one topic and subtopic in the background and stores them in
 * the local database. Callers start it with the intent from getIntent. IntentService runs
 * onHandleIntent on a worker thread, one intent at a time. Quizzes are pulled from the response
 * one by one and stored, then the database is trimmed once.
 */
package org.jalmeza.android.practice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import org.jalmeza.android.solvable.DatabaseHelper;

public final class PreloadService
        extends IntentService {

    private static final String NAME = "PreloadService";
    private static final String
            BUNDLE_SUBTOPIC = "org.jalmeza.android.PreloadSubtopic",
            BUNDLE_TOPIC = "org.jalmeza.android.PreloadTopic";

    public static Intent getIntent(@NonNull Context context,
            @NonNull String topic, @NonNull String subtopic) {
        return new Intent(context, PreloadService.class)
                .putExtra(BUNDLE_TOPIC, topic)
                .putExtra(BUNDLE_SUBTOPIC, subtopic);
    }

    public PreloadService() {
        super(NAME);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null)
            return;
        String topic = intent.getStringExtra(BUNDLE_TOPIC);
        String subtopic = intent.getStringExtra(BUNDLE_SUBTOPIC);
        // Intents that lack either extra, such as ones not built by getIntent, are ignored.
        if (topic == null || subtopic == null)
            return;
        try {
            PreloadRequest req = new PreloadRequest(topic, subtopic);
            PreloadResponse res = req.getResponse();
            if (res.isSuccessful()) {
                QuizRequest.Quiz quiz = res.getNextQuiz();
                if (quiz != null) {
                    DatabaseHelper dbHelper = DatabaseHelper.getInstance(this);
                    // Storing each quiz as soon as it is parsed means only the current quiz is
                    // held in memory, not the whole array.
                    while (quiz != null) {
                        dbHelper.storeQuiz(quiz);
                        quiz = res.getNextQuiz();
                    }
                    dbHelper.trimQuizzes();
                }
                Log.d(NAME, String.format("Done preloading /%s/%s/", topic, subtopic));
            }
        } catch (OutOfMemoryError e) {
            Crashlytics.logException(e);
        }
    }


}
