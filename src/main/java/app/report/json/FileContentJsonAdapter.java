/*
 * Parses a JSON object with a filename and Base64 contents into an F_2, rejecting objects that
 * lack either field. Two static helpers for preferences and colors sit alongside the reader.
 */
package app.report.json;

import I8.F_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.JsonReader;

import app.text.MessageUtils;

import e0.j_2;

import java.io.IOException;

import x0.L_2;

public final class FileContentJsonAdapter implements JsonAdapters.JsonTypeAdapter {

    /**
     * The prefix seeds a new StringBuilder, which is handed with the other arguments to c_2.a. Its
     * result is returned unchanged.
     */
    public static SharedPreferences openSharedPreferences(String prefix, Context context, String first, String second, int mode) {
        return com.braze.managers.c_2.a(context, first, second, new StringBuilder(prefix), mode);
    }

    /**
     * target.T(value) runs first, and then color is wrapped in a new L_2.
     */
    public static L_2 createColor(j_2 target, boolean value, long color) {
        target.T(value);
        return new L_2(color);
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        String filename = null;
        byte[] contents = null;

        reader.beginObject();
        // Unknown names are skipped with skipValue, and a repeated name overwrites the earlier
        // value.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "filename":
                    filename = reader.nextString();
                    if (filename == null) {
                        throw new NullPointerException("Null filename");
                    }
                    break;
                case "contents":
                    // Flag 2 is android.util.Base64.NO_WRAP. Malformed Base64 makes decode throw
                    // IllegalArgumentException.
                    contents = Base64.decode(reader.nextString(), 2);
                    if (contents == null) {
                        throw new NullPointerException("Null contents");
                    }
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        // Check for required attributes
        if (filename != null && contents != null) {
            return new F_2(filename, contents);
        }
        StringBuilder missing = new StringBuilder();
        if (filename == null) {
            missing.append(" filename");
        }
        if (contents == null) {
            missing.append(" contents");
        }
        throw new IllegalStateException(MessageUtils.concat("Missing required properties:", missing));
    }
}
