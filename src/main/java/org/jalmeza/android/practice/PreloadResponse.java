/*
 * Reads a preload reply lazily. The constructor places a Gson JsonReader inside the "quizzes"
 * array, and each getNextQuiz call deserializes one element until it returns null. A missing or
 * unreadable stream, or one with no quizzes key, leaves reader null and sets status to BR_ERROR.
 * This includes every response built by the status-only constructor.
 */
package org.jalmeza.android.practice;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.api.Status;

final class PreloadResponse
        extends BrApiResponse<QuizRequest.Quiz> {

    private final Gson gson = new Gson();
    private final JsonReader reader;

    PreloadResponse(Status status, InputStream responseStream) {
        reader = beginArray(responseStream);
        this.status = (reader == null) ? Status.BR_ERROR : status;
    }

    PreloadResponse(Status status) {
        this(status, null);
    }

    /**
     * Advances the reader to the start of the "quizzes" array, or returns null if it is absent.
     */
    @Nullable
    private static JsonReader beginArray(InputStream is) {
        if (is == null)
            return null;
        JsonReader reader = new JsonReader(new InputStreamReader(is));
        String key;
        try {
            // Walks tokens depth-first: objects are entered and names checked, so a nested
            // "quizzes" key also matches. For {"meta":{"n":2},"quizzes":[...]} it enters the root,
            // passes the name meta, enters its object, skips 2, leaves it, then matches quizzes
            // and returns before the first quiz.
            while (reader.peek() != JsonToken.END_DOCUMENT)
                switch (reader.peek()) {
                    case NAME:
                        key = reader.nextName();
                        if ("quizzes".equalsIgnoreCase(key)) {
                            reader.beginArray();
                            return reader;
                        }
                        break;
                    case BEGIN_OBJECT:
                        reader.beginObject();
                        break;
                    case END_OBJECT:
                        reader.endObject();
                        break;
                    case END_DOCUMENT:
                        reader.close();
                        return null;
                    // Arrays and primitives not under a quizzes key are skipped whole, so a
                    // document that is a top-level array runs to the end and yields null.
                    default:
                        reader.skipValue();
                }
            reader.close();
            return null;
        } catch (IOException e) {
            try {
                reader.close();
            } catch (IOException ignored) {
            }
            return null;
        }
    }

    @Nullable
    QuizRequest.Quiz getNextQuiz() {
        if (reader == null) {
            return null;
        }
        QuizRequest.Quiz quiz = null;
        try {
            // hasNext turns false at the end of the array; the reader is then closed and null
            // returned, which callers treat as the end of the list.
            if (reader.hasNext()) {
                quiz = gson.fromJson(reader, QuizRequest.Quiz.class);
            } else {
                reader.close();
            }
        } catch (IOException | JsonSyntaxException e) {
            try {
                reader.close();
            } catch (IOException ignored) {
            }
            e.printStackTrace();
        }
        return quiz;
    }

}
