/*
 * Defines the abstract base for a quiz page, either a solvable problem or an interstitial pane,
 * plus a Gson adapter that picks the concrete class from the JSON "type" field. Deserializing maps
 * "interstitial" to Interstitial and any other or missing value to Solvable, then parses with a
 * fresh Gson that knows Solvable's own deserializer. Serializing applies the same mapping to the
 * object's type field and hands off to the context. Subclasses supply viewing, correctness,
 * completion, id and fragment creation.
 */
package org.jalmeza.android.practice;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jalmeza.android.BrFragment;
import org.jalmeza.android.solvable.Solvable;

public abstract class Content implements Serializable {
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Type.SOLVABLE, Type.INTERSTITIAL})
    public @interface Type {
        String SOLVABLE = "solvable";
        String INTERSTITIAL = "interstitial";
    }
    private static final String FIELD_TYPE = "type";

    /**
     * Defaults to solvable, so an object built in code without a type is handled as Solvable by
     * both directions of the adapter.
     */
    @SerializedName(FIELD_TYPE) public String type = Type.SOLVABLE;
    
    /**
     * Implementations record the view; the listener may be null.
     */
    protected abstract void view(@NonNull Context context, String quizSlug,
            @Nullable ContentListener listener);
    protected abstract boolean isCorrect();
    protected abstract boolean isCompleted();
    public abstract long getId();
    protected abstract BrFragment newFragment(Quiz quiz, int contentIndex);

    public static final class Deserializer
            implements JsonDeserializer<Content>, JsonSerializer<Content> {

        @Override public Content deserialize(final JsonElement json,
                final java.lang.reflect.Type typeOfT,
                final JsonDeserializationContext context) throws JsonParseException {
            final Class<? extends Content> contentType;
            final JsonElement typeElem =
                    json.getAsJsonObject().get(FIELD_TYPE);
            if (typeElem != null) {
                switch (typeElem.getAsString()) {
                    case Type.INTERSTITIAL:
                        contentType = Interstitial.class;
                        break;
                    // Unknown type strings fall back to Solvable rather than failing the parse.
                    default:
                        contentType = Solvable.class;
                }
            } else {
                contentType = Solvable.class;
            }
            // Parsing through a separate Gson rather than the context means this adapter is not
            // entered again for the concrete class; only Solvable's deserializer is registered on
            // it.
            return new GsonBuilder()
                    .registerTypeAdapter(Solvable.class, new Solvable.Deserializer())
                    .create()
                    .fromJson(json, contentType);
        }

        @Override public JsonElement serialize(final Content src,
                final java.lang.reflect.Type typeOfSrc,
                final JsonSerializationContext context) {
            final Class<? extends Content> contentType;
            if (src.type != null) {
                switch (src.type) {
                    case Type.INTERSTITIAL:
                        contentType = Interstitial.class;
                        break;
                    default:
                        contentType = Solvable.class;
                }
            } else {
                contentType = Solvable.class;
            }
            // The class used is chosen from the type field, not from the runtime class of src.
            return context.serialize(src, contentType);
        }
    }
    
    /**
     * Callbacks fired from view(); Interstitial calls onInterstitialViewed.
     */
    public interface ContentListener {
        void onSolvableViewed();
        void onInterstitialViewed();
    }
}
