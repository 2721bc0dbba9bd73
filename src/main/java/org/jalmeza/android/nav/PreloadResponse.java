/*
 * Streams a preload API body so that quizzes are handed out one at a time rather than bound all at
 * once. The constructor moves a Gson JsonReader forward to the first name matching "quizzes"
 * (ignoring case) and opens its array. After that, each getNextQuiz call takes one object from
 * that array and copies it token by token into a JsonWriter, so the quiz comes back as a
 * re-serialized JSON string. During the copy it also picks out the quiz's "quiz_slug" string and
 * its "resource_manifest" strings. The reader is the only state shared between calls, and callers
 * stop at the first null it returns.
 */
package org.jalmeza.android.nav;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.api.Status;
import org.jalmeza.android.practice.Quiz;

final class PreloadResponse extends BrApiResponse<PreloadResponse.Data> {

    /**
     * Positioned inside the quizzes array and advanced by each getNextQuiz call. Null when there
     * was no stream or no quizzes key was found.
     */
    private final JsonReader reader;

    PreloadResponse(Status status) {
        this(status, null);
    }

    /**
     * The given status is kept only when the quizzes array was located. Otherwise the status
     * becomes BR_ERROR, which isSuccessful rejects.
     */
    PreloadResponse(Status status, @Nullable InputStream in) {
        this.reader = findQuizzes(in);
        if (this.reader != null) {
            this.status = status;
        } else {
            this.status = Status.BR_ERROR;
        }
    }

    @Nullable
    private static JsonReader findQuizzes(@Nullable InputStream in) {
        if (in == null) {
            return null;
        }
        JsonReader reader = new JsonReader(new InputStreamReader(in));
        try {
            while (reader.peek() != JsonToken.END_DOCUMENT) {
                switch (reader.peek()) {
                    case END_DOCUMENT: {
                        reader.close();
                        return null;
                    }
                    case BEGIN_OBJECT: {
                        reader.beginObject();
                        break;
                    }
                    case END_OBJECT: {
                        reader.endObject();
                        break;
                    }
                    case NAME: {
                        final String name = reader.nextName();
                        if (Data.KEY_QUIZZES.equalsIgnoreCase(name)) {
                            reader.beginArray();
                            return reader;
                        } else {
                            break;
                        }
                    }
                    default: {
                        reader.skipValue();
                        break;
                    }
                }
            }
            reader.close();
            return null;
        } catch (IOException ignored) {
            try {
                reader.close();
            } catch (IOException ignore) {
            }
            return null;
        }
    }

    /**
     * If the array has another element, that object is begun on both sides and traverse copies it
     * through its closing brace. When the array is exhausted, the reader is closed and null is
     * returned. Any IOException or JsonSyntaxException closes both reader and writer and also
     * yields null.
     */
    @Nullable
    PreloadTuple getNextQuiz() {
        if (this.reader == null) {
            return null;
        }
        StringWriter strw = new StringWriter();
        JsonWriter writer = new JsonWriter(strw);
        try {
            if (this.reader.hasNext()) {
                this.reader.beginObject();
                writer.beginObject();
                final PreloadTuple data = traverse(this.reader, writer);
                // By this point traverse has already written the matching endObject, so the buffer
                // holds one complete quiz object.
                data.quiz = strw.toString();
                writer.close();
                return data;
            }
            this.reader.close();
        } catch (IOException | JsonSyntaxException e) {
            try {
                this.reader.close();
                writer.close();
            } catch (IOException ignore) {
            }
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    private static PreloadTuple traverse(@NonNull JsonReader in, @NonNull JsonWriter out) throws IOException {
        final PreloadTuple ret = new PreloadTuple();
        boolean next = false;
        boolean preloads = false;
        while (in.hasNext()) {
            switch (in.peek()) {
                case STRING: {
                    final String s = in.nextString();
                    if (next) {
                        ret.slug = s;
                        next = false;
                    }
                    out.value(s);
                    break;
                }
                case NUMBER: {
                    // The number is read as text and written as a BigDecimal so its digits pass
                    // through unchanged. For example, 0.1 or a 20-digit integer is not rounded
                    // through a double.
                    out.value(new BigDecimal(in.nextString()));
                    break;
                }
                case BOOLEAN: {
                    out.value(in.nextBoolean());
                    break;
                }
                case NULL: {
                    in.nextNull();
                    out.nullValue();
                    break;
                }
                case BEGIN_ARRAY: {
                    in.beginArray();
                    out.beginArray();
                    if (preloads) {
                        ret.resources = getResources(in, out);
                        preloads = false;
                    } else {
                        traverse(in, out);
                    }
                    break;
                }
                case BEGIN_OBJECT: {
                    in.beginObject();
                    out.beginObject();
                    traverse(in, out);
                    break;
                }
                case NAME: {
                    final String s = in.nextName();
                    if ("quiz_slug".equals(s)) {
                        next = true;
                    } else if ("resource_manifest".equals(s)) {
                        preloads = true;
                    }
                    out.name(s);
                    break;
                }
                // Any other token aborts this quiz with an IOException, which getNextQuiz catches.
                default: {
                    throw new IOException();
                }
            }
        }
        switch (in.peek()) {
            case END_OBJECT: {
                in.endObject();
                out.endObject();
                break;
            }
            case END_ARRAY: {
                in.endArray();
                out.endArray();
                break;
            }
        }
        return ret;
    }

    @Nullable
    private static String[] getResources(@NonNull JsonReader in, @NonNull JsonWriter out) throws IOException {
        final List<String> resources = new ArrayList<>();
        while (in.hasNext()) {
            switch (in.peek()) {
                case STRING: {
                    final String s = in.nextString();
                    resources.add(s);
                    out.value(s);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endArray();
        out.endArray();
        final int size = resources.size();
        return size != 0
                ? resources.toArray(new String[size])
                : null;
    }

    @Override
    public boolean isSuccessful() {
        switch (this.status) {
            case HTTP_OK:
            case HTTP_SUCCESSFUL:
                return true;
        }
        return false;
    }

    /**
     * One quiz's result. The slug is null without a top-level string quiz_slug, and resources is
     * null without a manifest containing strings.
     */
    static final class PreloadTuple {

        @Nullable public String slug;
        @Nullable public String quiz;
        @Nullable public String[] resources;

    }

    /**
     * Gson shape for the response. KEY_QUIZZES is also the name that findQuizzes searches the
     * stream for.
     */
    static final class Data {

        @SerializedName(KEY_QUIZZES) public Quiz[] quizzes;

        static final String KEY_QUIZZES = "quizzes";

    }

}
